package com.pelraria.busniess.chatroom.video.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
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

    @Override
    public void setRoomStyle(int type) {
        // The old seat view is removed first so only one seat view sits in the layout.
        if (seatView != null) {
            removeView(seatView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        // Types 5, 4 and 3 pick their own seat view and background. Any other value falls back to
        // the family layout.
        if (5 == type) {
            seatView = new FamilyVideoBlindDateBurstLightAllTouristSeatView(context);
            params.topMargin = DensityUtils.dpIntToPx(12) + LiveTypeUtils.smallSize;
            backgroundView.setImageResource(R.drawable.family_video_room_bg);
        } else if (4 == type) {
            seatView = new VideoBlindDateAllTouristSeatView(context);
            params.topMargin = DensityUtils.dpIntToPx(75);
            backgroundView.setImageResource(R.drawable.video_blind_date_room_bg);
        } else if (3 == type) {
            seatView = new VideoAllTouristSeatView(context);
            params.topMargin = 0;
            backgroundView.setImageResource(R.drawable.live_video_main_bg);
        } else {
            seatView = new FamilyVideoAllTouristSeatView(context);
            params.topMargin = LiveTypeUtils.smallSize + DensityUtils.dpIntToPx(12);
            backgroundView.setImageResource(R.drawable.family_video_room_bg);
        }
        // Rule 3 is RelativeLayout.BELOW, which keeps the seat view under the top bar.
        params.addRule(3, R.id.ff_top);
        addView(seatView, params);
        // Each new seat view needs the click listener again.
        seatView.setItemClickListener(this);
    }

    @Override
    protected void onSeatStateChanged(int seatIndex, int state) {
        // Only state 2 triggers a refresh. Other states are ignored.
        if (state == 2) {
            refreshSeat(seatIndex);
        }
    }

    @Override
    public void setSeat(int index, Seat seat) {
        // An empty host seat (index 0) can only be taken by the room owner, except in room mode
        // "2". Occupied seats pass through.
        if (!ChatRoomState.getInstance().isOwnRoom() && index == 0 && this.seats.get(index).isNoUser() && !TextUtils.equals(this.roomMode, "2")) {
            UserErrorToaster.showErrorMessage("仅房间管理员才可上主持麦");
        } else {
            super.setSeat(index, seat);
        }
    }

    @Override
    protected void initView(Context context) {
        // Does not call super, so this layout fully replaces the base one.
        this.context = context;
        inflate(context, R.layout.family_video_live_broadcast_view, this);
        this.backgroundView = findViewById(R.id.im_bg);
        ScreenUtils.fitStatusBarHeight(context, findViewById(R.id.view_top));
    }

    @Override
    public void initLocalPreviews(FragmentActivity activity) {
        // Empty seats get no view. Seat views are keyed by the invite code read as an int.
        for (int i = 0; i < this.seats.size(); i++) {
            Seat seat = this.seats.get(i);
            if (!seat.isNoUser()) {
                int uid = StringUtils2.toInt(seat.getUser().getInvitecode());
                View child;
                if (TextUtils.equals(seat.getUser().getInvitecode(), XMParams.getAndroidId())) {
                    TextureView preview = new TextureView(activity);
                    child = preview;
                    // Reuses the preview stored by enterRoom. Without one, no process is attached,
                    // but the preview is still shown.
                    this.rtcProcess = ChatRoomManager.getInstance().getLocalPreview();
                    if (this.rtcProcess != null) {
                        ((RtcVideoPresenter) this.rtcProcess).attachPreview(preview, activity);
                    }
                    showLocalPreview();
                } else {
                    child = RtcEngineManager.getInstance().createRemoteView(uid, (Activity) this.context);
                }
                bindSeatView(uid, child, true);
            }
        }
        // The callback is registered after all seat views are bound.
        RtcEngineManager.getInstance().setCallback(this.rtcCallback);
    }

    @Override
    protected void onSeatShown(int seatIndex, int state) {
        // Only state 0 shows a preview, and it is posted so it runs on the UI thread.
        if (state == 0) {
            post(new ShowPreviewRunnable(this, seatIndex));
        }
    }

    @Override
    protected void onSeatReleased(int seatIndex) {
    }

    @Override
    public synchronized void startLocalPreview(FragmentActivity activity, String channelId, String token) {
        // synchronized together with joining stops a second concurrent start while one is in
        // progress.
        if (this.joining) {
            return;
        }
        // Does nothing once a process exists.
        if (this.rtcProcess == null) {
            this.joining = true;
            TextureView preview = new TextureView(activity);
            this.seatView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this, activity, preview));
            // The preview is bound to the seat now, but the process is built only after the next
            // layout.
            bindSeatView(StringUtils2.toInt(XMParams.getAndroidId()), preview, true);
            RandomMatchManager.getInstance().stopMatch();
        }
    }

    @Override
    public void enterRoom(List<MessageInfo> joinMessages) {
        // Hands the process to ChatRoomManager and drops this view's reference, so
        // initLocalPreviews can pick it up again.
        ChatRoomManager.getInstance().setLocalPreview(this.rtcProcess);
        this.rtcProcess = null;
        ChatRoomManager.getInstance().enterRoom(ChatRoomState.getInstance().getLiveInfo(), joinMessages);
    }

    @Override
    public void onRoleChanged(int type) {
        setRoomStyle(type);
        this.seatView.setSeats(this.seats);
    }

    @Override
    public void startRtc() {
        // The callback is set before init and join so early engine events are not missed.
        RtcEngineManager.getInstance().setCallback(this.rtcCallback);
        RtcEngineManager.getInstance().initEngine();
        RtcEngineManager.getInstance().enableCamera2(true);
        RtcEngineManager.getInstance().joinChatRoom(this.liveInfo.getRtcToken(), this.liveInfo.getGroupId());
    }

    @Override
    public void leaveRtc() {
        // The preview stops before the process reference is dropped, and the stored copy is
        // cleared too.
        stopPreview();
        this.rtcProcess = null;
        ChatRoomManager.getInstance().setLocalPreview(null);
        // Without liveInfo, no seat is left and the role is not changed.
        if (this.liveInfo != null) {
            Seat mySeat = ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getAndroidId());
            // A seat is released only if the local user holds one.
            if (mySeat != null) {
                ChatRoomRequestApi.leaveSeat(mySeat.getSeatId(), null);
            }
            RtcEngineManager.getInstance().setAudienceRole(2);
        }
    }
}
