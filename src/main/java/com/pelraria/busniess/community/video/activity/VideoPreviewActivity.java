/*
 * Full-screen preview of one picked video. onCreate finds the views, reads the MediaFile from the
 * intent, picks a play mode from the screen's aspect ratio and starts playback. After that the
 * player follows the activity lifecycle: it pauses on pause, resumes on resume and is released on
 * destroy. The deal_type extra decides which controls show. The screen closes in three ways: back
 * just finishes, next step broadcasts a publish script with the video, and delete returns an empty
 * list as the result.
 */
package com.pelraria.busniess.community.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.community.bean.publish.PublishScriptBean;
import com.pelraria.busniess.community.video.view.FullScreenVideoPlayView;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.domain.EventDispatcher;
import com.xyz.qingtian.R;

import java.util.ArrayList;

public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener {
    ImageView coverView;
    private TextView backText;
    private TextView nextStepText;
    private ImageView backIcon;
    private ImageView deleteIcon;
    private ImageView startIcon;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;

    private FullScreenVideoPlayView videoPlayView;

    private MediaFile videoFile;
    private int screenWidth;
    private int screenHeight;
    /**
     * Height-to-width ratio in whole percent at which playMode 1 is chosen; any other ratio gives
     * mode 0.
     */
    private int percentThreshold = 56;// 宽高有效比例
    private int playMode;
    private String videoPath;

    /**
     * Both starters put the same two extras; only startForResult lets the caller receive the
     * result that delete sets in onClick.
     */
    public static void start(Activity activity, MediaFile videoFile, String dealType) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra("VIDEO_INFO", videoFile);
        intent.putExtra("deal_type", dealType);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, MediaFile videoFile, String dealType, int result) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra("VIDEO_INFO", videoFile);
        intent.putExtra("deal_type", dealType);
        activity.startActivityForResult(intent, result);
    }

    /**
     * Needs initViews to have run first, because updateButtonVisibility and the player calls use
     * the views it finds.
     */
    private void loadVideoInfo() {
        videoFile = (MediaFile) getIntent().getSerializableExtra("VIDEO_INFO");
        // With no VIDEO_INFO extra, videoPath stays null and is still handed to the player.
        if (videoFile != null) {
            videoPath = videoFile.getPath();
        }
        updateButtonVisibility();
        screenWidth = ScreenUtils.getScreenWidth(currentActivity);
        screenHeight = ScreenUtils.getScreenHeight(currentActivity);
        // Integer percent of height over width: a 1080x1920 screen gives 1920*100/1080 = 177, not
        // 56, so it uses mode 0. Mode 1 is chosen only by an exact result of 56 or by a zero width
        // or height. Because the width is checked first and && short-circuits, the division never
        // runs with a zero width.
        if (screenWidth > 0 && screenHeight > 0 && (screenHeight * 100 / screenWidth != percentThreshold)) {
            playMode = 0;
        } else {
            playMode = 1;
        }
        videoPlayView.setVideoPath(videoPath, playMode);
        // Listeners are attached before startPlay, so events from the first playback reach them.
        bindVideoListeners();
        videoPlayView.startPlay();
    }

    private void bindVideoListeners() {
        videoPlayView.setOnInfoListener(new PreviewInfoListener(this));
        videoPlayView.setOnErrorListener(new PreviewErrorListener(this));
    }

    private void initViews() {
        coverView = findViewById(R.id.video_cover);
        videoPlayView = findViewById(R.id.videoPlayView);
        topLayout = findViewById(R.id.rl_top);
        bottomLayout = findViewById(R.id.rl_bottom);
        backIcon = findViewById(R.id.iv_back);
        deleteIcon = findViewById(R.id.iv_delete);
        backText = findViewById(R.id.tv_back);
        nextStepText = findViewById(R.id.tv_next_step);
        startIcon = findViewById(R.id.iv_start);

        ScreenUtils.adjustForStatusBar(this, findViewById(R.id.view_top));
        videoPlayView.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        backText.setOnClickListener(this);
        nextStepText.setOnClickListener(this);
        startIcon.setOnClickListener(this);
    }

    /**
     * The top bar always shows. deal_type_select also shows the bottom bar. deal_type_edit hides
     * the bottom bar and shows the delete icon, then returns early so the icon is not hidden
     * again. Any other or missing type hides both the bottom bar and the delete icon.
     */
    private void updateButtonVisibility() {
        String dealType = getIntent().getStringExtra("deal_type");
        if (TextUtils.equals("deal_type_select", dealType)) {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("deal_type_edit", dealType)) {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.VISIBLE);
            return;
        } else {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
        deleteIcon.setVisibility(View.GONE);
    }

    /**
     * Both overrides return false, so this screen opts out of the base activity's status bar style
     * and color, while initViews adjusts view_top with adjustForStatusBar.
     */
    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected boolean shouldApplyStatusBarColor() {
        return false;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A click that ClickThrottle rejects is dropped after it has been tracked.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        switch (v.getId()) {
            case R.id.videoPlayView:
                // Tapping the video only pauses it and shows the start icon; resuming goes through
                // that icon.
                if (videoPlayView.isPlaying()) {
                    startIcon.setVisibility(View.VISIBLE);
                    videoPlayView.pause();
                }
                break;
            case R.id.tv_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next_step:
                // Wraps the one video, as it is, in a list inside a type 2 script, sends it as
                // event 98, then closes without setting a result.
                ArrayList<MediaFile> list = new ArrayList<>();
                list.add(videoFile);
                PublishScriptBean scriptBean = new PublishScriptBean();
                scriptBean.setType(2);
                scriptBean.setVideoPaths(list);
                EventDispatcher.getInstance().sendEventWithData(98, scriptBean);
                finish();
                break;
            case R.id.iv_delete:
                // The empty list with key_type 2 tells the caller the video was
                // removed.
                ArrayList<MediaFile> videoList = new ArrayList<>();
                Intent intent = new Intent();
                intent.putExtra("key_type", 2);
                intent.putExtra("video_list", videoList);
                // setResult must run before finish so the caller receives the result.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_start:
                // Resumes only from the paused state and hides the icon again; a tap while the
                // video is playing does nothing.
                if (videoPlayView.isPaused()) {
                    startIcon.setVisibility(View.GONE);
                    videoPlayView.resume();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_preview_activity);
        initViews();
        loadVideoInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause and onResume keep the player in step with the screen, and the player is released
        // here once the activity is destroyed.
        videoPlayView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every onResume, including the first one, which comes after onCreate has already
        // called startPlay.
        videoPlayView.resume();
    }
}
