package com.pelraria.busniess.chatroom.video.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.app.permission.PermissionManager;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.ChatRoomManager;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.chatroom.callback.ChatRoomEventListener;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.rtc.engine.RtcVideoProcess;
import com.pelraria.rtc.engine.agora.RtcVideoPresenter;
import com.pelraria.videochat.call2.VideoChatHelper;
import com.pelraria.videochat.match.RandomMatchManager;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tourist room view that can take a seat and publish local camera video through RtcEngineManager.
 */
public class VideoTouristBroadcastView extends VideoLiveBroadcastBaseView {

    ConcurrentHashMap<String, Long> lastTimeMap = new ConcurrentHashMap<>(20);
    protected RtcVideoProcess videoProcess;
    protected boolean starting;
    /**
     * A field initializer runs after the base constructor, so this is still null while initView
     * and setup run.
     */
    protected ChatRoomEventListener chatRoomListener = new TouristRtcEventHandler(this);

    public VideoTouristBroadcastView(Context context) {
        super(context);
    }

    public VideoTouristBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Order: destroy video first, then leave the RTC room and seat, then detach the engine
     * callback.
     */
    @Override
    public void release() {
        if (videoProcess != null) {
            videoProcess.onDestroy();
        }
        videoProcess = null;
        // With the mic muted, the RTC room and seat are kept; only video and the callback are
        // dropped.
        if (!ChatRoomState.getInstance().isMicMuted()) {
            RtcEngineManager.getInstance().leaveChatRoom();
            if (liveInfo != null) {
                Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode());
                if (seat != null) {
                    ChatRoomRequestApi.leaveSeat(seat.getSeatId(), null);
                }
            }
        }
        RtcEngineManager.getInstance().setCallback((ChatRoomEventListener) null);
    }

    protected void onSeatLeft(int userId, int code) {
        clearSeatByInviteCode(userId);
        // Video is closed only when the leaving user is the room's own invite code. If video was
        // active, TouristVisibilityTask also runs after 2000 ms.
        if (TextUtils.equals(userId + "", liveInfo.getInviteCode())) {
            if (videoProcess != null) {
                postDelayed(new TouristVisibilityTask(this), 2_000);
            }
            closeVideo();
        }
    }

    protected void onSeatReady(int pos, int uid) {
        

    }

    /**
     * RTC took a user off (onUserKicked): the seat that showed the user draws again.
     */
    protected void onSeatStateChanged(int userId, int reason) {
        refreshSeat(userId);
    }

    /**
     * The local camera preview made for the user's seat shows (after it was made, or taken up
     * again).
     */
    public void showLocalPreview() {
        resumeVideo();
    }

    /**
     * The local camera preview stops and its process goes.
     */
    protected void stopPreview() {
        pauseVideo();
        if (videoProcess != null) {
            videoProcess.onDestroy();
        }
        videoProcess = null;
    }

    @Override
    public void onSeatUpdated(int pos, Seat seat) {
        // The throttle in super only gates card handling; the permission check below runs on every
        // call.
        super.onSeatUpdated(pos, seat);
        Seat mySeat = ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode());
        // A tap on an empty seat while not seated asks for camera permissions. context must be an
        // Activity for this cast.
        if (seat.isNoUser() && mySeat == null && pos != -1) {
            PermissionManager.getInstance().requestPermissions((Activity) context, VideoChatHelper.cameraPermissions, new SeatPermissionCallback(this, pos, seat));
        }

    }

    /**
     * synchronized together with starting blocks a second start while one is running. Once
     * videoProcess exists, further calls do nothing.
     */
    public synchronized void startLocalPreview(final FragmentActivity activity, String roomId, String uid) {
        if (starting) {
            return;
        }
        if (videoProcess == null) {
            starting = true;
            RtcEngineManager.getInstance().setCallback(chatRoomListener);
            RtcEngineManager.getInstance().initEngine();
            TextureView textureView = new TextureView(activity);
            allTouristSeatView.getViewTreeObserver().addOnGlobalLayoutListener(new LocalPreviewLayoutListener(this, activity, textureView, roomId, uid));
            // The local preview is bound to your own seat, using the id from XMParams parsed to an
            // int.
            bindSeatView(StringUtils2.toInt(XMParams.getInviteCode()), textureView, true);
            //禁止匹配
            RandomMatchManager.getInstance().stopMatch();
        }
    }

    public void onMessagesReceived(List<MessageInfo> messages) {
    }

    public void attachActivity(FragmentActivity activity) {
    }

    public void sendGift(String giftId, int receiverType) {
        ChatRoomRequestApi.sendRoomGift(giftId, receiverType, new SeatChangeCallback(this));
    }

    public void setMicEnabled(String id, boolean open) {
        // The mic state is sent as "1" or "0" with action 12 on the current live id.
        String state = open ? "1" : "0";
        LiveRoomApi.applySeatWithTarget(ChatRoomState.getInstance().getLiveInfo().getId(), id, 12, state, new SeatChangeCallback(this));
    }

    public void setMicDisabled(String id) {
        setMicEnabled(id, false);
    }

    protected void bindRemoteView(int uid) {
        if (videoProcess != null) {
            // The cast requires videoProcess to be an RtcVideoPresenter.
            View remoteView = ((RtcVideoPresenter) videoProcess).createRemoteView(uid);
            bindSeatView(uid, remoteView, false);
        }
    }

    public void resetRoomView() {
    }

    /**
     * Pauses first, so video stops before release leaves the engine.
     */
    public void closeVideo() {
        pauseVideo();
        release();
    }

    public void pauseVideo() {
        if (videoProcess != null) {
            videoProcess.onPause();
        }
    }

    public void resumeVideo() {
        if (videoProcess != null) {
            videoProcess.onResume();
        }
    }

    public void showBeautyPanel() {
        if (videoProcess != null) {
            videoProcess.showMeiYan(this);
        }
    }

    public void flipCamera() {
        if (videoProcess != null) {
            videoProcess.switchCamera();
        }
    }

    /**
     * The page is paused (LivePlayActivity.onPause): the seat video pauses with it.
     */
    public void onShow() {
        pauseVideo();
    }

    public void onHide() {
        resumeVideo();
    }

    public void showSmallWindow() {
        allTouristSeatView.setVisibility(VISIBLE);
    }

    public void hideSmallWindow() {
        allTouristSeatView.setVisibility(GONE);
    }

    public void stop() {
        closeVideo();
    }

    public void reset() {
        resetRoomView();
        clearSeatViews();
    }

    public void setBuffering(boolean buffering) {
        if (buffering) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    /**
     * A seat message (msgLiveType 24) for this device's seat: closedVideo 1 pauses its camera,
     * anything else resumes it.
     */
    public void onRoomMessage(String positionId, int closedVideo) {
        if (closedVideo == 1) {
            pauseVideo();
        } else {
            resumeVideo();
        }
    }

    /**
     * An invitation to a seat is pending (event 124) until it is answered or withdrawn (198).
     */
    public void startInvite(String accId) {
        showLoading();
    }

    public void stopInvite(String accId, boolean withdrawn) {
        dismissLoading();
    }

    /**
     * The blind-date masks changed (event 213): the seats are drawn again.
     */
    public void refreshMask(String maskData) {
        refreshAllSeats();
    }

    /**
     * The room's mode, the viewer page's item view type (2 family video, 3 video room, 4 blind
     * date, 5 its lighting round); the seats are drawn again for it.
     */
    public void setMode(int mode) {
        this.mode = mode;
        refreshAllSeats();
    }

    /**
     * The page is left while this device holds a seat: the room goes on in the small window
     * (ChatRoomManager, which mutes the mic) with the chat so far, so release() keeps the RTC
     * channel and the seat. Without a seat nothing is kept.
     */
    public void cacheMessages(List<MessageInfo> messages) {
        if (liveInfo != null && ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode()) != null) {
            ChatRoomManager.getInstance().enterRoom(liveInfo, messages);
        }
    }

    /**
     * Leaves the room entirely from the small window's state: the RTC channel and the seat go,
     * whatever the mic.
     */
    public void exitRoom(FragmentActivity activity) {
        ChatRoomState.getInstance().setMicMuted(false);
        closeVideo();
    }
}
