/*
 * Camera preview screen for beauty settings: onCreate requests the RTC engine for key "1", builds
 * a video process for the same key, starts a local preview on the TextureView and turns beauty
 * off, and the preview is shown once the window attaches. Pause, resume and destroy are forwarded
 * to the video process so it follows the activity lifecycle.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.videochat.bean.CallTimeBean;
import com.pelraria.rtc.engine.RtcEngineManager;
import com.pelraria.rtc.engine.RtcVideoProcess;
import com.pelraria.rtc.engine.RtcVideoProcessFactory;
import com.pelraria.rtc.engine.agora.RtcVideoPresenter;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import io.agora.rtc.video.VideoEncoderConfiguration;

public class SettingBeautyActivity extends BaseActivity {

    private TextureView previewView;
    private RtcVideoProcess beautyController;
    private ImageView closeButton;

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected boolean shouldApplyStatusBarColor() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Relies on onCreate having already assigned beautyController and previewView, which it
        // does before the window attaches.
        beautyController.showMeiYan(previewView);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_beauty);

        previewView = findViewById(R.id.live_setting_beauty);
        closeButton = findViewById(R.id.iv_setting_beauty_close);

        View topArea = findViewById(R.id.view_top);
        ScreenUtils.fitStatusBarHeight(this, topArea);

        // The engine is requested before the factory builds the process for the same "1" key; the
        // returned value is not kept.
        RtcEngineManager.getInstance().getEngine("1");

        beautyController = RtcVideoProcessFactory.createWithActivity("1", this);

        // The bean carries encoder settings: waitDuration gets the 15 fps frame rate value,
        // duration the width 1280 and talkDuration the height 720 of the 1280x720 dimension.
        CallTimeBean callTimeBean = new CallTimeBean();
        callTimeBean.waitDuration = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
        callTimeBean.duration = VideoEncoderConfiguration.VD_1280x720.width;
        callTimeBean.talkDuration = VideoEncoderConfiguration.VD_1280x720.height;

        beautyController.initLocalPreviewVideo(previewView,callTimeBean);

        ((RtcVideoPresenter) beautyController).setBeautyEnabled(false);

        closeButton.setOnClickListener(new SettingBeautyBackClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beautyController.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        beautyController.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        beautyController.onResume();
    }

}
