/*
 * Viewer-side video room screen: it picks a seat view and background from a room type, gives each
 * occupied seat a local camera preview or a remote video, and drives joining and leaving the RTC
 * session. setMode leads to onRoleChanged, which rebuilds the seat view with setRoomStyle before
 * handing it seatList. The local camera object videoProcess is handed to ChatRoomManager by
 * enterRoom and read back by initLocalPreviews, so enterRoom must run first for the own seat to
 * get its preview attached. TouristRtcEventHandler calls into this view through onSeatReady and
 * onSeatStateChanged.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.ChatRoomManager;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.chatroom.video.view.mode.FamilyVideoAllTouristSeatView;
import com.pelraria.busniess.chatroom.video.view.mode.FamilyVideoBlindDateBurstLightAllTouristSeatView;
import com.pelraria.busniess.chatroom.video.view.mode.VideoAllTouristSeatView;
import com.pelraria.busniess.chatroom.video.view.mode.VideoBlindDateAllTouristSeatView;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.rtc.engine.agora.RtcVideoPresenter;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

import java.util.List;

public class FamilyVideoTouristBroadcastView extends VideoTouristBroadcastView {

    public FamilyVideoTouristBroadcastView(Context context) {
        super(context);
    }

    public FamilyVideoTouristBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the current seat view so only one stays attached, then builds a new one for the
     * type. 5 gets FamilyVideoBlindDateBurstLightAllTouristSeatView and 4
     * VideoBlindDateAllTouristSeatView placed 75dp down. 3 gets VideoAllTouristSeatView with no
     * margin, and any other value gets FamilyVideoAllTouristSeatView. Types 5 and the fallback
     * both use family_video_room_bg and a top margin of 12dp plus LiveTypeUtils.smallSize.
     */
    public void setRoomStyle(int type) {
        if (allTouristSeatView != null) {
            removeView(allTouristSeatView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (5 == type) {
            allTouristSeatView = new FamilyVideoBlindDateBurstLightAllTouristSeatView(context);
            params.topMargin = DensityUtils.dpIntToPx(12) + LiveTypeUtils.smallSize;
            bgImage.setImageResource(R.drawable.family_video_room_bg);
        } else if (4 == type) {
            allTouristSeatView = new VideoBlindDateAllTouristSeatView(context);
            params.topMargin = DensityUtils.dpIntToPx(75);
            bgImage.setImageResource(R.drawable.video_blind_date_room_bg);
        } else if (3 == type) {
            allTouristSeatView = new VideoAllTouristSeatView(context);
            params.topMargin = 0;
            bgImage.setImageResource(R.drawable.live_video_main_bg);
        } else {
            allTouristSeatView = new FamilyVideoAllTouristSeatView(context);
            params.topMargin = LiveTypeUtils.smallSize + DensityUtils.dpIntToPx(12);
            bgImage.setImageResource(R.drawable.family_video_room_bg);
        }
        // BELOW keeps the seat view under the top bar.
        params.addRule(RelativeLayout.BELOW, R.id.ff_top);
        addView(allTouristSeatView, params);
        // Clicks on the new seat view come back to this view; a rebuilt view needs the listener
        // set again.
        allTouristSeatView.setItemClickListener(this);
    }

    @Override
    protected void onSeatStateChanged(int seatIndex, int state) {
        // Only state 2 redraws the seat, and other states are ignored. TouristRtcEventHandler
        // reaches this through onUserKicked.
        if (state == 2) {
            refreshSeat(seatIndex);
        }
    }

    @Override
    public void onSeatUpdated(int index, Seat seat) {
        // A user whose role is not "2" and who is outside their own room gets an error toast for
        // an update on an empty seat 0, and the update goes no further. Every other case goes to
        // the parent.
        if (!ChatRoomState.getInstance().isOwnRoom() && index == 0 && this.seatList.get(index).isNoUser() && !TextUtils.equals(this.selfRole, "2")) {
            UserErrorToaster.showErrorMessage("仅房间管理员才可上主持麦");
        } else {
            super.onSeatUpdated(index, seat);
        }
    }

    @Override
    protected void initView(Context context) {
        // Context is stored first because setRoomStyle later builds seat views from it. bgImage
        // and allTouristSeatView come from the inflated layout, so setRoomStyle has an existing
        // seat view to remove.
        this.context = context;
        inflate(context, R.layout.family_video_live_broadcast_view, this);
        this.bgImage = findViewById(R.id.im_bg);
        this.allTouristSeatView = findViewById(R.id.all_tourist_seat);
        ScreenUtils.fitStatusBarHeight(context, findViewById(R.id.view_top));
    }

    /**
     * Gives each occupied seat a video view keyed by the user's invite code read as an int, and
     * skips empty seats. The own seat gets a new TextureView attached to the camera object stored
     * in ChatRoomManager; other seats get a remote view. The RTC callback is set after every seat
     * is bound.
     */
    public void initLocalPreviews(FragmentActivity activity) {
        for (int i = 0; i < this.seatList.size(); i++) {
            Seat seat = this.seatList.get(i);
            if (!seat.isNoUser()) {
                int uid = StringUtils2.toInt(seat.getUser().getInvitecode());
                View child;
                if (TextUtils.equals(seat.getUser().getInvitecode(), XMParams.getInviteCode())) {
                    TextureView preview = new TextureView(activity);
                    child = preview;
                    this.videoProcess = ChatRoomManager.getInstance().getLocalPreview();
                    if (this.videoProcess != null) {
                        ((RtcVideoPresenter) this.videoProcess).attachPreview(preview, activity);
                    }
                    showLocalPreview();
                } else {
                    // The stored context is cast to Activity here, so this view must be created
                    // with an Activity context.
                    child = RtcEngineManager.getInstance().createRemoteView(uid, (Activity) this.context);
                }
                bindSeatView(uid, child, true);
            }
        }
        RtcEngineManager.getInstance().setCallback(this.chatRoomListener);
    }

    @Override
    protected void onSeatReady(int seatIndex, int state) {
        // State 0 queues ShowPreviewRunnable on the UI thread; other states do nothing.
        if (state == 0) {
            post(new ShowPreviewRunnable(this, seatIndex));
        }
    }

    protected void onSeatReleased(int seatIndex) {
    }

    @Override
    public synchronized void startLocalPreview(FragmentActivity activity, String channelId, String token) {
        // With synchronized, the starting flag makes a second call return while a start is still
        // pending. The flag stays set until something resets it.
        if (this.starting) {
            return;
        }
        // An existing camera object means the preview is already running, so nothing is started.
        if (this.videoProcess == null) {
            this.starting = true;
            TextureView preview = new TextureView(activity);
            // The camera is set up only after the seat view's next layout pass, while the own
            // seat's TextureView is bound right away.
            this.allTouristSeatView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this, activity, preview));
            bindSeatView(StringUtils2.toInt(XMParams.getInviteCode()), preview, true);
            RandomMatchManager.getInstance().stopMatch();
        }
    }

    public void enterRoom(List<MessageInfo> joinMessages) {
        // Ownership of the camera object passes to ChatRoomManager. Clearing the field lets a
        // later startLocalPreview build a fresh one, and initLocalPreviews reads this object back.
        ChatRoomManager.getInstance().setLocalPreview(this.videoProcess);
        this.videoProcess = null;
        ChatRoomManager.getInstance().enterRoom(ChatRoomState.getInstance().getLiveInfo(), joinMessages);
    }

    /**
     * The page's mode (2 family video, 3 video room, 4 blind date, 5 its lighting round) picks
     * this room's seat view and background, which then show the seats.
     */
    @Override
    public void setMode(int mode) {
        this.mode = mode;
        onRoleChanged(mode);
    }

    /**
     * setRoomStyle must run first because it replaces allTouristSeatView; the seats then go to the
     * new view.
     */
    public void onRoleChanged(int type) {
        setRoomStyle(type);
        this.allTouristSeatView.setSeats(this.seatList);
    }

    public void startRtc() {
        // The callback is set before the engine starts and joins, so events from the join reach
        // chatRoomListener. liveInfo must already be non-null.
        RtcEngineManager.getInstance().setCallback(this.chatRoomListener);
        RtcEngineManager.getInstance().initEngine();
        RtcEngineManager.getInstance().enableCamera2(true);
        RtcEngineManager.getInstance().joinChatRoom(this.liveInfo.getRtcToken(), this.liveInfo.getGroupId());
    }

    /**
     * Tears down in order: stop the preview, then drop the camera object from both this view and
     * ChatRoomManager. Only with room info present does it give up the user's seat (if they hold
     * one) and switch the engine to audience role 2.
     */
    public void leaveRtc() {
        stopPreview();
        this.videoProcess = null;
        ChatRoomManager.getInstance().setLocalPreview(null);
        if (this.liveInfo != null) {
            Seat mySeat = ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode());
            if (mySeat != null) {
                // No callback is passed, so the result of leaving the seat is not observed.
                ChatRoomRequestApi.leaveSeat(mySeat.getSeatId(), null);
            }
            RtcEngineManager.getInstance().setAudienceRole(2);
        }
    }
}
