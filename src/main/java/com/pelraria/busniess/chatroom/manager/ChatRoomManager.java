/*
 * Coordinates entering and leaving a chat room on the app side. enterRoom shows the mini room
 * window, stores the message list, binds a seat listener, stops the engine preview, marks the mic
 * muted and registers an app background listener. exitRoom unregisters that listener and releases
 * the local preview. setupSeatMedia, reached from package listeners through callSetupSeatMedia,
 * prepares local video and audio when the user takes a seat, and localPreview is shared with
 * ChatRoomLifecycleCallback.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.chatroom.bean.MiniChatRoomBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.videochat.bean.CallTimeBean;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.rtc.engine.RtcVideoProcess;
import com.pelraria.rtc.engine.RtcVideoProcessFactory;

import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.List;

public class ChatRoomManager {
    private static ChatRoomManager instance;
    /**
     * Lazily created by setupSeatMedia or injected by setLocalPreview, and null again after
     * exitRoom; the lifecycle callback and exitRoom check it for null before use.
     */
    RtcVideoProcess localPreview;
    private final AppLifecycleMonitor.AppStateListener lifecycleCallback;

    private ChatRoomManager() {
        this.lifecycleCallback = new ChatRoomLifecycleCallback(this);
    }

    private void setupSeatMedia(Seat seat) {
        // A preview is built only once; a later seat change reuses it and goes straight to the
        // role and mute settings.
        if (this.localPreview == null) {
            this.localPreview = RtcVideoProcessFactory.create("1");
            CallTimeBean videoConfig = new CallTimeBean();
            // The CallTimeBean fields carry the video setup here: waitDuration holds the 15 fps
            // frame rate, duration the width and talkDuration the height from
            // LiveTypeUtils.videoDimensions.
            videoConfig.waitDuration = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
            videoConfig.duration = LiveTypeUtils.videoDimensions.width;
            videoConfig.talkDuration = LiveTypeUtils.videoDimensions.height;
            this.localPreview.initLocalPreviewVideo(null, videoConfig);
            this.localPreview.onResume();
        }

        RtcEngineManager.getInstance()
                        .setAudienceRole(1);
        // The seat flags are checked independently: closedSpeak 2 mutes local audio and
        // closedVideo 1 mutes local video, while other values leave the current mute state as it
        // is.
        if (seat.getClosedSpeak() == 2) {
            RtcEngineManager.getInstance()
                            .muteLocalAudio(true);
        }

        if (seat.getClosedVideo() == 1) {
            RtcEngineManager.getInstance()
                            .muteLocalVideo(true);
        }

        RandomMatchManager.getInstance()
                          .stopMatch();
    }

    // Lets listeners in this package reach the private seat setup.
    static void callSetupSeatMedia(ChatRoomManager manager, Seat seat) {
        manager.setupSeatMedia(seat);
    }

    public static synchronized ChatRoomManager getInstance() {
        if (instance == null) {
            instance = new ChatRoomManager();
        }

        return instance;
    }

    private void registerSeatListener() {
        ChatRoomState.getInstance()
                     .bindChatListener(new ChatRoomEventListener(this));
    }

    final void resetRoomState() {
        ChatRoomState.getInstance()
                     .exitRoom();
        ChatRoomState.getInstance()
                     .setMicMuted(false);
    }

    public void leaveRoom() {
        MiniChatRoomManager.getInstance()
                           .release();
        ChatRoomState.getInstance()
                     .setMicMuted(false);
    }

    public void enterRoom(LiveInfo liveInfo, List<MessageInfo> messages) {
        // A null room info returns before anything is shown or registered.
        if (liveInfo == null) {
            return;
        }

        MiniChatRoomBean bean = new MiniChatRoomBean();
        bean.setCover(liveInfo.getCover());
        bean.setRoomId(liveInfo.getId());
        MiniChatRoomManager.getInstance()
                           .show(bean, new MiniRoomClickHandler(this));
        ChatRoomState.getInstance()
                     .setMessages(messages);
        this.registerSeatListener();
        RtcEngineManager.getInstance().stopPreview2();
        ChatRoomState.getInstance()
                     .setMicMuted(true);
        // Paired with the removal in exitRoom; leaveRoom and resetRoomState do not unregister it.
        AppLifecycleMonitor.addAppStateListener(this.lifecycleCallback);
    }

    public void setLocalPreview(RtcVideoProcess localPreview) {
        this.localPreview = localPreview;
    }

    public RtcVideoProcess getLocalPreview() {
        return this.localPreview;
    }

    public void exitRoom() {
        AppLifecycleMonitor.removeAppStateListener(this.lifecycleCallback);
        if (this.localPreview != null) {
            this.localPreview.onPause();
        }

        this.localPreview = null;
    }
}
