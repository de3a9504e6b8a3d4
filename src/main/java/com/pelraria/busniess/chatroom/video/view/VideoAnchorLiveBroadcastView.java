/*
 * Anchor-side video room screen: it shows the seat grid over a background, binds the anchor's own
 * camera TextureView to their seat, and refreshes seats on audio callbacks. onRoleChanged swaps in
 * a seat view for the room type and hands it seatList. startLocalVideo attaches the push
 * controller, whose state events reach AnchorCallbackListener and are posted back as seat
 * refreshes.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.video.view.mode.VideoAllTouristSeatView;
import com.pelraria.busniess.chatroom.video.view.mode.VideoBlindDateAllTouristSeatView;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chatroom.callback.SeatAudioCallback;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.LivePushController;
import com.xyz.qingtian.R;

public class VideoAnchorLiveBroadcastView extends VideoLiveBroadcastBaseView {
    /**
     * Created once with the view; startLocalVideo registers it on each controller it receives.
     */
    private SeatAudioCallback eventListener = new AnchorCallbackListener(this);
    LivePushController streamController;

    public VideoAnchorLiveBroadcastView(Context context) {
        super(context);
    }

    public VideoAnchorLiveBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The old seat view is removed first so only one is attached. Type 3 gets the plain video seat
     * view with no top margin and the main background. Any other type gets the blind date seat
     * view placed LiveTypeUtils.smallSize below the top bar.
     */
    public void setRoomStyle(int type) {
        if (this.allTouristSeatView != null) {
            removeView(this.allTouristSeatView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (3 == type) {
            this.allTouristSeatView = new VideoAllTouristSeatView(this.context);
            params.topMargin = 0;
            this.bgImage.setImageResource(R.drawable.live_video_main_bg);
        } else {
            this.allTouristSeatView = new VideoBlindDateAllTouristSeatView(this.context);
            params.topMargin = LiveTypeUtils.smallSize;
            this.bgImage.setImageResource(R.drawable.video_blind_date_room_bg);
        }
        params.addRule(RelativeLayout.BELOW, R.id.ff_top);
        addView(this.allTouristSeatView, params);
        this.allTouristSeatView.setItemClickListener(this);
    }

    @Override
    public void onSeatUpdated(int index, Seat seat) {
        // The parent handles the update first; an empty seat with a real index then also sends
        // event 122.
        super.onSeatUpdated(index, seat);
        if (seat.isNoUser() && index != -1) {
            EventDispatcher.getInstance().sendEvent(122);
        }
    }

    public void startLocalVideo(TextureView textureView, LivePushController controller) {
        // The controller is stored before its listener is set, because SeatUpdateRunnable
        // refreshes only while streamController is non-null.
        this.streamController = controller;
        this.streamController.setStateListener(this.eventListener);
        this.bgImage.setVisibility(View.VISIBLE);
        this.bgImage.setImageResource(R.drawable.live_video_main_bg);
        // The local preview is bound to the seat keyed by the invite code read as an int.
        bindSeatView(StringUtils2.toInt(XMParams.getInviteCode()), textureView, true);
    }

    public void onRoleChanged(int type) {
        // Restyle before setSeats so the seats go to the newly added view.
        setRoomStyle(type);
        this.allTouristSeatView.setSeats(this.seatList);
    }
}
