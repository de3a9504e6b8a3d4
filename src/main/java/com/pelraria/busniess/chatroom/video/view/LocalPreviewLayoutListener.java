/*
 * Sets up the local camera once the seat view has been laid out, so the TextureView bound to the
 * user's seat is in place before video starts. The listener is registered on allTouristSeatView's
 * tree observer and removes itself on its first call. It writes the new camera object into the
 * view's videoProcess, starts the preview, and joins the RTC channel with the stored channel id
 * and token.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.view.TextureView;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.videochat.bean.CallTimeBean;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.rtc.engine.RtcVideoProcessFactory;
import com.pelraria.b.m.callbacks.ChatRoomState;

import io.agora.rtc.video.VideoEncoderConfiguration;

class LocalPreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final String channelId;
    final FragmentActivity activity;
    final TextureView preview;
    final VideoTouristBroadcastView view;
    final String token;

    LocalPreviewLayoutListener(VideoTouristBroadcastView view, FragmentActivity activity, TextureView preview, String channelId, String token) {
        this.view = view;
        this.activity = activity;
        this.preview = preview;
        this.channelId = channelId;
        this.token = token;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the setup run once; later layout passes would otherwise
        // create another camera object and join again.
        this.view.allTouristSeatView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // If the activity is gone or the user holds no seat, nothing starts, but starting is still
        // cleared below.
        if (!ActivityUtils.isActivityGone(this.activity)) {
            Seat mySeat = ChatRoomState.getInstance().getMySeat();
            if (mySeat != null) {
                this.view.videoProcess = RtcVideoProcessFactory.createWithActivity("1", this.activity);
                // CallTimeBean carries the encoder settings: waitDuration gets the 15 fps frame
                // rate value, duration gets the width and talkDuration the height from
                // LiveTypeUtils.videoDimensions.
                CallTimeBean callTimeBean = new CallTimeBean();
                callTimeBean.waitDuration = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
                VideoEncoderConfiguration.VideoDimensions videoDimensions = LiveTypeUtils.videoDimensions;
                callTimeBean.duration = videoDimensions.width;
                callTimeBean.talkDuration = videoDimensions.height;
                this.view.videoProcess.initLocalPreviewVideo(this.preview, callTimeBean);
                // The preview is shown before the channel join is requested.
                this.view.showLocalPreview();
                RtcEngineManager.getInstance().joinChannelWithoutBeauty(this.channelId, this.token);
                // A seat whose closedSpeak is 2 joins with its local audio muted.
                if (mySeat.getClosedSpeak() == 2) {
                    RtcEngineManager.getInstance().muteLocalAudio(true);
                }
            }
        }
        this.view.starting = false;
    }
}
