/*
 * Starts the local video preview for a tourist broadcast seat, but only after the seat layout has
 * been measured. It runs once, then if the activity is still alive and the user holds a seat, it
 * creates the video process, starts the preview on the given texture, sets the audio role and
 * applies the seat's mute flags. The owner's starting flag is cleared at the end on every path.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.view.TextureView;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.videochat.bean.CallTimeBean;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.rtc.engine.RtcVideoProcessFactory;

import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * 布局完成后初始化本地视频预览
 */
class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FamilyVideoTouristBroadcastView owner;
    final FragmentActivity activity;
    final TextureView textureView;

    PreviewLayoutListener(FamilyVideoTouristBroadcastView owner, FragmentActivity activity, TextureView textureView) {
        this.owner = owner;
        this.activity = activity;
        this.textureView = textureView;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes never start the preview again.
        this.owner.allTouristSeatView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!ActivityUtils.isActivityGone(activity)) {
            Seat mySeat = ChatRoomState.getInstance().getMySeat();
            // With no seat, nothing is created, but starting is still reset below.
            if (mySeat != null) {
                //创建rtc
                this.owner.videoProcess = RtcVideoProcessFactory.createWithActivity("1", activity);
                // The CallTimeBean fields carry the encoder settings: waitDuration holds the 15
                // fps frame rate, duration holds the width and talkDuration holds the height.
                CallTimeBean bean = new CallTimeBean();
                bean.waitDuration = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
                bean.duration = LiveTypeUtils.videoDimensions.width;
                bean.talkDuration = LiveTypeUtils.videoDimensions.height;
                this.owner.videoProcess.initLocalPreviewVideo(textureView, bean);
                this.owner.showLocalPreview();
                //初始化音频角色
                RtcEngineManager.getInstance().setAudienceRole(1);
                //麦位禁言则关闭本地音频
                if (mySeat.getClosedSpeak() == 2) {
                    RtcEngineManager.getInstance().muteLocalAudio(true);
                }
                //麦位关闭视频则关闭本地视频
                if (mySeat.getClosedVideo() == 1) {
                    RtcEngineManager.getInstance().muteLocalVideo(true);
                }
            }
        }
        // This line runs whether or not a preview was started, so a gone activity or a missing
        // seat never leaves starting stuck at true.
        this.owner.starting = false;
    }
}
