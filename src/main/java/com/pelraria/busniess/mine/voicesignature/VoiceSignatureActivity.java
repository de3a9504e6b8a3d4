/*
 * Screen for recording, previewing and saving a spoken signature of up to 60 seconds. Each tap on
 * the record button goes through a permission request and then steps an integer state machine in
 * toggleRecording. That state is shared with the countdown, the timer handler and the playback
 * listener. On start the screen loads suggested texts to read aloud. Saving uploads the file
 * through VoiceUploader and returns the signature URL as the "voiceuri" result extra.
 */
package com.pelraria.busniess.mine.voicesignature;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.mine.bean.SignerContent;
import com.pelraria.busniess.mine.view.widget.CircleProgress;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.net.HttpClient;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class VoiceSignatureActivity extends BaseActivity implements View.OnClickListener, VoiceSaveCallback {

    /**
     * Converts the player's duration in milliseconds to whole seconds for the upload.
     */
    private static int MILLIS_PER_SECOND = 1000;
    private TitleBar titleBar;
    private ImageView recordButton;
    ImageView stateIcon;
    private TextView refreshView;
    private TextView completeView;
    TextView timeText;
    private TextView tipText;
    private ImageView nextIcon;
    private TextView contextText;
    private LinearLayout changeLayout;
    private RecordCountDownTimer recordTimer;
    private VoiceUploader uploader;
    private LoadingDialog loadingDialog;

    /**
     * True from the start of an upload until onSaveResult, so repeated save taps are refused with
     * a message.
     */
    private boolean uploading;
    // 0-还没开始录制 ； 1 录制中；2录制结束，待预览；3预览播放中 ； 4 预览播放暂停
    int state = 0;
    /**
     * Sent as yuyin_type; it becomes "edit" when the screen is opened with a voiceuri extra.
     */
    private String mode = "add";
    /**
     * Filled by onSignersLoaded; the change button picks from it at random.
     */
    List<SignerContent> signers = new ArrayList<>();
    /**
     * Set by PermissionListener after a grant; uploadSignature refuses to upload while it is
     * false.
     */
    boolean permissionGranted;
    CircleProgress progressView;
    /**
     * Bound to the creating thread's looper; TimerHandler reuses this same instance to reschedule
     * itself.
     */
    Handler timerHandler = new TimerHandler(this, Looper.myLooper());

    private void setupTitleBar() {
        // An incoming voiceuri extra means an existing signature is being replaced, so the upload
        // goes out in edit mode.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("voiceuri"))){
          mode = "edit";
        }
        titleBar.setTitelText("语音签名");
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new BackClickListener(this));

        titleBar.setRightTextVisible(true);
        titleBar.setRightTextSize(18);
        titleBar.getmRightBtnTv().setTextColor(Color.parseColor("#8D57FC"));
        titleBar.setRightBtnText("保存");
        titleBar.setRightBtnOnClickListener(new UploadClickListener(this));

        // The redo and complete buttons stay hidden until a recording exists.
        refreshView.setVisibility(View.GONE);
        completeView.setVisibility(View.GONE);
        initData();
    }

    private void bindViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        recordButton = findViewById(R.id.iv_voice_record_id);
        stateIcon = findViewById(R.id.iv_voice_state_id);
        refreshView = findViewById(R.id.tv_voice_refresh_id);
        completeView = findViewById(R.id.tv_voice_complete_id);
        timeText = findViewById(R.id.tv_record_time_id);
        tipText = findViewById(R.id.tv_record_tip);
        nextIcon = findViewById(R.id.iv_voice_nexttext_id);
        contextText = findViewById(R.id.tv_voice_context_id);
        changeLayout = findViewById(R.id.rl_change);
        progressView = findViewById(R.id.prg_voice_progress);
        recordButton.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        completeView.setOnClickListener(this);
        changeLayout.setOnClickListener(this);
    }


    /**
     * Advances the state by one step per call. State 0 starts a 60-second recording with a
     * countdown ticking every 50 ms, 1 stops it, 2 plays the recorded file, 3 pauses and 4
     * resumes. The icon shows pause while recording or playing and play otherwise.
     */
    final void toggleRecording() {
        if (state == 0) {
            state = 1;
            // 60 * 1000 ms in total; onTick fires every 50 ms, and onFinish stops the recording at
            // the limit.
            recordTimer = new RecordCountDownTimer(60 * 1000, 50);
            recordTimer.start();
            stateIcon.setImageResource(R.drawable.icon_voice_pause);
            progressView.setProgressDuration(60 * 1000);
            progressView.startFromZero();
            VideoPlayerManager.getInstance().startRecord(null);
        } else if (state == 1) {
            state = 2;
            refreshView.setVisibility(View.VISIBLE);
            completeView.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.drawable.icon_voice_play);
            recordTimer.cancel();
            VideoPlayerManager.getInstance().stopRecord();
            progressView.stopAnimation();
        } else if (state == 2) {
            state = 3;
            stateIcon.setImageResource(R.drawable.icon_voice_pause);
            VideoPlayerManager.getInstance()
                    .play(VideoPlayerManager.getInstance().getRecordPath(),
                            new PlaybackStateListener(VoiceSignatureActivity.this));
            // Pending time updates are cleared, then the first update comes after 50 ms so the
            // label starts soon after playback; later updates arrive every second from
            // TimerHandler.
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler.sendEmptyMessageDelayed(0, 50);
            progressView.setProgressDuration(60 * 1000);
            progressView.startFromZero();

        } else if (state == 3) {
            state = 4;
            stateIcon.setImageResource(R.drawable.icon_voice_play);
            VideoPlayerManager.getInstance().pause();
            progressView.stopAnimation();
        } else if (state == 4) {
            state = 3;
            stateIcon.setImageResource(R.drawable.icon_voice_pause);
            VideoPlayerManager.getInstance().resume();
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler.sendEmptyMessageDelayed(0, 1000);
            progressView.restartAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_voice_record_id:
                // The record button does not call toggleRecording itself. Each tap asks for
                // permissions, and PermissionListener steps the state once they are granted.
                requestPermissions();
                break;
            case R.id.tv_voice_refresh_id:
                // Redo pauses a running preview and returns to state 0 with the mike icon and
                // cleared progress, so the next tap records again.
                if (state == 3) {
                    VideoPlayerManager.getInstance().pause();
                }
                state = 0;
                stateIcon.setImageResource(R.drawable.im_ic_voice_mike);
                tipText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                refreshView.setVisibility(View.GONE);
                completeView.setVisibility(View.GONE);
                progressView.resetProgress();
                if (recordTimer != null) {
                    recordTimer.cancel();
                }
                break;
            case R.id.tv_voice_complete_id:
                uploadSignature();
                break;

            case R.id.rl_change:
                if (signers.size() > 0) {
                    Random random = new Random();
                    // Picks an index within range. With 3 texts, nextInt(4) gives 0 to 3, and % 3
                    // maps these to 0, 1, 2 and 0. An empty list leaves the text unchanged.
                    int nextNum = random.nextInt(signers.size() + 1) % signers.size();
                    contextText.setText(signers.get(nextNum).getContent());
                }
                break;
        }
    }

    private void requestPermissions() {
        // Storage and recording access are both requested on every tap.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        PermissionManager.getInstance()
                .request(this, permissions, new PermissionListener(VoiceSignatureActivity.this));
    }

    private void loadSigners() {
        HashMap<String, String> params = new HashMap<>();
        // Posts with no parameters; SignersResponseListener parses the reply and calls
        // onSignersLoaded.
        HttpClient.postParamsNoRetry(UrlConfig.copywritingApi, params, new SignersResponseListener(this));

    }

    final void uploadSignature() {
        // Recording is stopped before the path is read, even when no recording is running.
        VideoPlayerManager.getInstance().stopRecord();
        // The save is refused when no file path exists or when permissions were never granted on
        // this screen.
        if (TextUtils.isEmpty(VideoPlayerManager.getInstance().getRecordPath()) || !permissionGranted) {
            UserErrorToaster.showErrorMessage("还未录制语音签名");
            return;
        }
        if (uploading) {
            UserErrorToaster.showErrorMessage("正在上传");
            return;
        }
        // The flag is set before the upload starts and is cleared in onSaveResult for both
        // outcomes.
        uploading = true;
        if (uploader == null) {
            uploader = new VoiceUploader(this, this);
        }
        showLoading();

        // The duration is whole seconds plus one, sent as text: 12400 ms gives 12 + 1, so "13",
        // and an exact 12000 ms also gives "13".
        uploader.upload(VideoPlayerManager.getInstance().getRecordPath(), mode,
                VideoPlayerManager.getInstance().getDuration() / MILLIS_PER_SECOND + 1 + "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicesignature);
        bindViews();
        setupTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending time updates and the countdown so neither touches views after destroy,
        // and ends a recording or a preview that is still running.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (state == 1) {
            VideoPlayerManager.getInstance().stopRecord();
        } else if (state == 3) {
            VideoPlayerManager.getInstance().stop();
        }

    }

    /**
     * Enforces the 60-second recording limit. CountDownTimer calls back on the thread that created
     * it, which here touches the activity's views directly.
     */
    class RecordCountDownTimer extends CountDownTimer {
        public RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the limit the screen moves to state 2 as a manual stop would, and also shows
            // "00:60".
            state = 2;
            stateIcon.setImageResource(R.drawable.icon_voice_play);
            recordTimer.cancel();
            timeText.setText("00:60");
            refreshView.setVisibility(View.VISIBLE);
            completeView.setVisibility(View.VISIBLE);
            VideoPlayerManager.getInstance().stopRecord();
            progressView.stopAnimation();
        }

        @Override
        public void onTick(long v) {
            // v is the time remaining, so the elapsed seconds are (60000 - v) / 1000. With v =
            // 47300 that is 12 and the label reads "00:12"; with v = 55000 it is 5, shown as
            // "00:05".
            timeText.setText("00:" + (((60 * 1000 - v) / 1000 < 10) ? ("0" + ((60 * 1000 - v) / 1000)) : (60 * 1000 - v) / 1000));
            // The first tick replaces the hint text with the time label.
            timeText.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
        }

    }

    public void hideLoading() {
        // Skipped once the activity is finishing, so the dialog is not touched on a closing
        // window.
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void initData() {
        showLoading();
        loadSigners();
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // The dialog is created once and reused for the sign-text load and for each upload.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.setMessage("");
        }
        loadingDialog.setMessage("");
        loadingDialog.show();
    }

    @Override
    public void onSaveResult(boolean result, String path) {
        // The dialog is dismissed in both cases. On success the URL is returned as the voiceuri
        // extra with RESULT_OK and the screen closes; on failure the user can save again.
        hideLoading();
        if (result) {
            UserErrorToaster.showErrorToast(R.string.voice_save_success);
            Intent intent = new Intent();
            intent.putExtra("voiceuri", path);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            UserErrorToaster.showErrorToast(R.string.voice_save_error);

        }
        uploading = false;
    }

    public void onSignersLoaded(boolean result, List<SignerContent> signers) {
        // Failed or empty loads keep any texts already held; successful loads are appended to
        // them.
        hideLoading();
        if (result && signers != null && signers.size() > 0) {
            this.signers.addAll(signers);
        }
    }
}
