/*
 * Voice recorder control that cycles through record, stop, play, pause and resume on one button.
 * Each tap on the button first requests storage and audio permissions, and each grant runs
 * onRecordClick, which moves state one step and drives VideoPlayerManager, the CircleProgress and
 * the countdown timer together. RecordCountDownTimer shows elapsed time and stops recording by
 * itself at 60 seconds. The refresh label resets to idle, and the complete label calls the
 * listener and then resets.
 */
package com.pelraria.busniess.mine.view.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

public class VoiceRecoderView extends RelativeLayout implements View.OnClickListener {

  // 0 idle, 1 recording, 2 recorded, 3 playing, 4 playback paused
  int state = 0;
  private TextView refreshText;
  /**
   * Its only work is to re-post itself every second while state is 3; the first message that finds
   * another state ends the loop.
   */
  Handler handler = new Handler(Looper.myLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (state == 3) {
        sendEmptyMessageDelayed(0, 1000);
      }
    }
  };
  private TextView completeText;
  TextView timeText;
  private ImageView recordButton;
  CircleProgress progressView;
  ImageView stateIcon;
  private OnFinishListener listener;
  private RecordCountDownTimer countDownTimer;
  private Activity activity;

  public VoiceRecoderView(Context context) {
    super(context);
    initView(context);
  }

  public VoiceRecoderView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    // The context must be an Activity, since permission requests are made with it; any other
    // context throws ClassCastException here.
    activity = (Activity) context;
    inflate(context, R.layout.vedio_record_item, this);
    timeText = findViewById(R.id.tv_record_time_id);
    recordButton = findViewById(R.id.iv_voice_record_id);
    stateIcon = findViewById(R.id.iv_voice_state_id);
    progressView = findViewById(R.id.prg_voice_progress);
    refreshText = findViewById(R.id.tv_voice_refresh_id);
    completeText = findViewById(R.id.tv_voice_complete_id);

    recordButton.setOnClickListener(this);
    refreshText.setOnClickListener(this);
    completeText.setOnClickListener(this);
    refreshText.setVisibility(GONE);
    completeText.setVisibility(GONE);
  }

  final void onRecordClick() {
    if (state == 0) {
      state = 1;
      // Sixty seconds in total, ticking every 50 ms, so the elapsed time label updates about 20
      // times a second.
      countDownTimer = new RecordCountDownTimer(60000, 50);
      countDownTimer.start();
      stateIcon.setImageResource(R.drawable.icon_voice_pause);
      progressView.setProgressDuration(60);
      progressView.startFromZero();
      VideoPlayerManager.getInstance().startRecord(null);
    } else if (state == 1) {
      state = 2;
      refreshText.setVisibility(VISIBLE);
      completeText.setVisibility(VISIBLE);
      stateIcon.setImageResource(R.drawable.icon_voice_play);
      // Stopping early cancels the timer so its onFinish never runs for this recording.
      countDownTimer.cancel();
      VideoPlayerManager.getInstance().stopRecord();
      progressView.stopAnimation();
    } else if (state == 2) {
      state = 3;
      stateIcon.setImageResource(R.drawable.icon_voice_pause);
      // Whatever the result, the callback clears the handler and returns to state 2 only if still
      // in state 3, so a paused state 4 is left as it is.
      VideoPlayerManager.getInstance().play(VideoPlayerManager.getInstance().getRecordPath(), new VideoPlayerManager.VideoCallback() {
        @Override
        public void onResult(Boolean success) {
          handler.removeCallbacksAndMessages(null);
          if (state == 3) {
            state = 2;
            stateIcon.setImageResource(R.drawable.icon_voice_play);
            progressView.stopAnimation();
          }
        }
      });
      handler.removeCallbacksAndMessages(null);
      // The first tick comes after 50 ms; later ones follow every 1000 ms from the handler itself.
      handler.sendEmptyMessageDelayed(0, 50);
      progressView.setProgressDuration(60);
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
      handler.removeCallbacksAndMessages(null);
      handler.sendEmptyMessageDelayed(0, 1000);
      progressView.restartAnimation();
    }
  }

  private void requestPermissions() {
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.
        RECORD_AUDIO};
    PermissionManager.getInstance().requestPermissions(activity, permissions, new PermissionCallback() {
      @Override
      public void onGranted() {
        onRecordClick();
      }

      @Override
      public void onDenied() {
      }
    });
  }

  /**
   * Returns to idle and hides the time and action labels; the timer is cancelled only if one was
   * ever created. The handler loop is not cleared here but ends on its next message because state
   * is no longer 3.
   */
  public void reset() {
    state = 0;
    stateIcon.setImageResource(R.drawable.im_ic_voice_mike);
    timeText.setVisibility(GONE);
    refreshText.setVisibility(GONE);
    completeText.setVisibility(GONE);
    progressView.resetProgress();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public void onClick(View view) {
    TrackMethodHook.onClick(view);
    // One throttle covers all three targets, so a quick second tap on any of them is dropped.
    if (!ClickThrottle.canClickPrimary()) {
      return;
    }
    switch (view.getId()) {
      case R.id.iv_voice_record_id:
        requestPermissions();
        break;
      case R.id.tv_voice_refresh_id:
        // Playing audio is paused before the control returns to idle.
        if (state == 3) {
          VideoPlayerManager.getInstance().pause();
        }
        reset();
        break;
      case R.id.tv_voice_complete_id:
        // Without a listener the tap does nothing, not even a reset.
        if (listener == null) {
          return;
        }
        listener.onFinish();
        reset();
        break;
      default:
        break;
    }
  }

  public void setListener(OnFinishListener listener) {
    this.listener = listener;
  }

  public interface OnFinishListener {

    void onFinish();
  }

  class RecordCountDownTimer extends CountDownTimer {

    /**
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 回调 onTick 的间隔（毫秒）
     */
    public RecordCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      //millisUntilFinished表示剩余的时间，由于是60秒倒计时，所以要得到秒，就要除以1000
      timeText.setText("00:" + ((60000 - millisUntilFinished) / 1000 < 10L ? ("0" + (60000 -
          millisUntilFinished) / 1000) : (60000 - millisUntilFinished) / 1000));
      timeText.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish() {
      state = 2;
      stateIcon.setImageResource(R.drawable.icon_voice_play);
      // State moves to 2 with the same icon, labels and stopRecord call as a manual stop.
      countDownTimer.cancel();
      timeText.setText("00:60");
      refreshText.setVisibility(VISIBLE);
      completeText.setVisibility(VISIBLE);
      VideoPlayerManager.getInstance().stopRecord();
      progressView.stopAnimation();
    }
  }
}
