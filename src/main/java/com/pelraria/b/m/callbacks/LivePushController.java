/*
 * Drives the host side of a live broadcast on the RTC engine registered under key "1": local
 * preview, channel join, publishing to a stream URL with optional transcoding, and teardown. The
 * expected order is startPreview, which initializes the engine and installs the event adapter,
 * then startLive, and at the end destroy or release. The play type given to startLive picks one of
 * three setups: audio-only ("6"), a 480x480 multi-host room ("2"), or a 1280x720 push with
 * transcoding.
 */
package com.pelraria.b.m.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.live.bean.LiveStartBean;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;

public class LivePushController {

    /**
     * Stream URL from startLive; when it is empty or null, no publish or unpublish call is made.
     */
    private String pushUrl;
    private com.pelraria.rtc.engine.RtcVideoProcess liveView;
    /**
     * Set only for single-host video rooms; null makes updateTranscoding a no-op that returns 0.
     */
    private LiveTranscoding transcoding;

    com.pelraria.chatroom.callback.SeatAudioCallback eventListener;
    /**
     * Read by startLive: when true, a video start only adds the push URL and skips configuration
     * and the channel join.
     */
    boolean alreadyPublishing;
    /**
     * Runs on the main looper; release clears every pending message on it.
     */
    Handler handler = new TimeoutHandler(this, Looper.getMainLooper());

    com.pelraria.live.callback.LiveRoomCallback listener;
    boolean failureNotified;
    boolean publishStarted;
    boolean destroyed;
    boolean publishStopped;
    /**
     * Play type from the last startLive call; "2" marks a multi-host room and "6" an audio-only
     * one.
     */
    String livePlayType;

    /**
     * Keeps pause from calling onPause twice in a row.
     */
    private boolean paused;
    /**
     * Set for audio-only rooms so that resume never restarts the video view.
     */
    private boolean audioOnly;
    private com.pelraria.rtc.engine.RtcEventListener agoraEventHandler = new RoomEventAdapter(this);

    public LivePushController(FragmentActivity activity) {
        liveView = com.pelraria.rtc.engine.RtcVideoProcessFactory.createWithActivity("1", activity);
    }

    final boolean isMultiLive() {
        return TextUtils.equals("2", livePlayType);
    }

    final void addPublishUrl() {
        if (!TextUtils.isEmpty(pushUrl)) {
            getEngine().addPublishStreamUrl(pushUrl);
        }
    }

    /**
     * Assumes the factory built an RtcVideoPresenter, since it casts the view to that type to
     * create the remote view for uid.
     */
    public View getView(int uid) {
        return ((com.pelraria.rtc.engine.agora.RtcVideoPresenter) liveView).createRemoteView(uid);
    }

    /**
     * Sets 480x360 at 15 fps without touching transcoding; the bean fields carry frame rate, width
     * and height as assigned here.
     */
    public void setLowResConfig() {
        com.pelraria.busniess.videochat.bean.CallTimeBean callTimeBean = new com.pelraria.busniess.videochat.bean.CallTimeBean();
        callTimeBean.waitDuration = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
        VideoEncoderConfiguration.VideoDimensions videoDimensions = VideoEncoderConfiguration.VD_480x360;
        callTimeBean.duration = videoDimensions.width;
        callTimeBean.talkDuration = videoDimensions.height;
        getEngine().setVideoConfig(callTimeBean);
    }

    public void startPreview(TextureView textureView) {
        // startLive does not initialize the engine or install the handler itself, so this call
        // comes first.
        getEngine().initializeEngine();
        getEngine().setEventHandler(agoraEventHandler);

        com.pelraria.busniess.videochat.bean.CallTimeBean callTimeBean = new com.pelraria.busniess.videochat.bean.CallTimeBean();
        callTimeBean.waitDuration = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
        VideoEncoderConfiguration.VideoDimensions videoDimensions = VideoEncoderConfiguration.VD_1280x720;
        callTimeBean.duration = videoDimensions.width;
        callTimeBean.talkDuration = videoDimensions.height;
        liveView.initLocalPreviewVideo(textureView, callTimeBean);
    }

    public void setBeautyView(View view) {
        liveView.showMeiYan(view);
    }

    public void setStateListener(com.pelraria.chatroom.callback.SeatAudioCallback seatAudioCallback) {
        eventListener = seatAudioCallback;
    }

    public void startLive(LiveStartBean liveStartBean, com.pelraria.live.callback.LiveRoomCallback liveRoomCallback) {
        listener = liveRoomCallback;
        String channelName = liveStartBean.getGroupId();
        livePlayType = liveStartBean.getLivePlayType();

        com.pelraria.rtc.engine.JoinConfig joinConfig = new com.pelraria.rtc.engine.JoinConfig();
        joinConfig.setToken(liveStartBean.getRtcToken());
        joinConfig.setChannelName(channelName);
        joinConfig.setOptionalInfo("AgoraWithBeauty");
        // The uid is the account's invite code, converted to an int by StringUtils2.
        joinConfig.setUid(com.pelraria.common.drawable.StringUtils2.toInt(com.pelraria.account.im.AccountManager.getInstance(com.pelraria.app.AppGlobals.getContext()).getInviteCode()));

        // Audio-only: the preview is paused and this branch stores no push URL or video settings.
        if (TextUtils.equals(livePlayType, "6")) {
            audioOnly = true;
            pause();
            getEngine().setEnableAudioVolumeIndication(true);
            getEngine().setAudioConfig();
        } else {
            pushUrl = liveStartBean.getPushUrl();
            // Returning here also skips joinChannel.
            if (alreadyPublishing) {
                getEngine().addPublishStreamUrl(pushUrl);
                return;
            }

            VideoEncoderConfiguration.VideoDimensions videoDimensions;
            if (isMultiLive()) {
                videoDimensions = VideoEncoderConfiguration.VD_480x480;
                getEngine().setAudioConfig();
            } else {
                videoDimensions = VideoEncoderConfiguration.VD_1280x720;
                getEngine().configureAudioProfile();

                // Portrait output: width and height of the encoder dimensions are swapped.
                transcoding = new LiveTranscoding();
                transcoding.width = videoDimensions.height;
                transcoding.height = videoDimensions.width;
                transcoding.videoBitrate = 2200;
                transcoding.videoFramerate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();

                LiveTranscoding.TranscodingUser transcodingUser = new LiveTranscoding.TranscodingUser();
                transcodingUser.width = videoDimensions.height;
                transcodingUser.height = videoDimensions.width;
                transcodingUser.alpha = 1.0f;

                ArrayList<LiveTranscoding.TranscodingUser> transcodingUserList = new ArrayList<>();
                transcodingUserList.add(transcodingUser);

                transcoding.setUsers(transcodingUserList);
            }

            com.pelraria.busniess.videochat.bean.CallTimeBean callTimeBean = new com.pelraria.busniess.videochat.bean.CallTimeBean();
            callTimeBean.duration = videoDimensions.width;
            callTimeBean.talkDuration = videoDimensions.height;
            getEngine().setVideoConfig(callTimeBean);
        }
        getEngine().joinChannel(joinConfig);
    }

    public void stopPublish(boolean z) {
        if (z && !TextUtils.isEmpty(pushUrl)) {
            publishStopped = true;
            getEngine().removePublishStreamUrl(pushUrl);
        }
    }

    public void onStart() {
    }

    /**
     * Publishes again after the stream was lost (the network came back). restart takes the stream
     * URL away first, and the engine's unpublished event adds it again (publishStopped); otherwise
     * the URL is added again at once. Nothing happens after release or before a URL is stored.
     */
    public void retryPublish(boolean restart) {
        if (destroyed || TextUtils.isEmpty(pushUrl)) {
            return;
        }
        if (restart) {
            stopPublish(true);
        } else {
            addPublishUrl();
        }
    }

    /**
     * Finishes the view before releasing the engine resources.
     */
    public void destroy() {
        finishActivity();
        release();
    }

    public com.pelraria.rtc.engine.agora.AgoraRtcEngine getEngine() {
        // Casts whatever engine is registered under "1" to AgoraRtcEngine; this is the same key
        // the view factory is given.
        return (com.pelraria.rtc.engine.agora.AgoraRtcEngine) com.pelraria.rtc.engine.RtcEngineManager.getInstance().getEngine("1");
    }

    /**
     * After this, destroyed makes retryPublish and resume return early, and clearing the handler
     * drops any pending transcoding retry.
     */
    public void release() {
        if (!TextUtils.isEmpty(pushUrl)) {
            getEngine().removePublishStreamUrl(pushUrl);
        }
        getEngine().leaveRoom();
        getEngine().removeEventHandler();
        destroyed = true;
        removeHandlerCallbacks();
        if (liveView != null) {
            liveView.onDestroy();
        }
    }

    public void finishActivity() {
        liveView.finish();
    }

    public void pause() {
        if (!paused) {
            liveView.onPause();
            paused = true;
        }
    }

    /**
     * Does nothing after release or in an audio-only room, so the pause done by startLive for play
     * type "6" stays in place.
     */
    public void resume() {
        if (!destroyed && !audioOnly) {
            paused = false;
            liveView.onResume();
        }
    }

    public void onHidden() {
    }

    public void removeHandlerCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Resets video to 1280x720 at 15 fps and reapplies transcoding, returning its engine result,
     * or 0 when there is no transcoding.
     */
    public int reconfigure() {
        com.pelraria.busniess.videochat.bean.CallTimeBean callTimeBean = new com.pelraria.busniess.videochat.bean.CallTimeBean();
        callTimeBean.waitDuration = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
        VideoEncoderConfiguration.VideoDimensions videoDimensions = VideoEncoderConfiguration.VD_1280x720;
        callTimeBean.duration = videoDimensions.width;
        callTimeBean.talkDuration = videoDimensions.height;
        getEngine().setVideoConfig(callTimeBean);
        return updateTranscoding();
    }

    public void toggleCamera() {
        liveView.switchCamera();
    }

    /**
     * Returns 0 without an engine call when no transcoding was built (audio-only, multi-host, or
     * before startLive). A non-zero engine result is returned after message 0 is scheduled for
     * 2000 ms later.
     */
    public int updateTranscoding() {
        int result = 0;
        if (transcoding != null) {
            result = getEngine().configureLiveTranscoding(transcoding);
            if (result == 0) {
                return result;
            }
            // On failure, let the handler retry after a delay.
            handler.sendEmptyMessageDelayed(0, 2000L);
            return result;
        }
        return result;
    }
}
