/*
 * Renders the anchor's seat in a video room. bindSeat fills name, gift count and mute icon,
 * decides whether to offer a follow button, and moves the seat's video view into a FrameLayout
 * that holds at most one child. The follow button's listener is built around this layout, and
 * requestFollow sends FriendsApi.follow using the LiveInfo held by ChatRoomState. A click anywhere
 * on the tile reports the seat to seatUpdateCallback. The away icon is set only by setLeaveVisible
 * and never by bindSeat.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.chatroom.callback.SeatUpdateCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.channel.XMParams;
import com.pelraria.busniess.chatroom.video.view.VideoRoomBaseSeatLayout;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class VideoAnchorSeatsLayout extends VideoRoomBaseSeatLayout implements View.OnClickListener {

    private Context context;
    FrameLayout videoContainer;
    private TextView nameText;
    private ImageView levelIcon;
    private TextView numText;
    private ImageView controlIcon;
    private SVGAImageView gifView;

    private ImageView leaveIcon;

    private Seat seat;
    ImageView followIcon;
    /**
     * Stored by setLiveInfo, but bindSeat and requestFollow read the LiveInfo held by
     * ChatRoomState instead.
     */
    private LiveInfo liveInfo;

    public VideoAnchorSeatsLayout(Context context) {
        super(context);
        initViews(context);
    }

    public VideoAnchorSeatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.video_anchor_seat_view, this);
        nameText = findViewById(R.id.tv_name);
        levelIcon = findViewById(R.id.im_level);
        numText = findViewById(R.id.tv_num);
        controlIcon = findViewById(R.id.im_control);
        gifView = findViewById(R.id.im_gif);
        videoContainer = findViewById(R.id.fr_video_anchor);
        followIcon = findViewById(R.id.im_guanzhu);
        leaveIcon = findViewById(R.id.im_leave);
        setOnClickListener(this);
    }

    @Override
    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    /**
     * Does nothing until ChatRoomState has live info; the anchor and user ids both take the live
     * info's accId, and the result goes to an AnchorFollowCallback given the same LiveInfo.
     */
    final void requestFollow() {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo == null) {
            return;
        }
        ReqParamsFollowBean bean = new ReqParamsFollowBean();
        bean.setAnchorAccid(liveInfo.getAccId());
        bean.setRoomBatch(liveInfo.getId());
        bean.setRoomId(liveInfo.getRoomId());
        bean.setSource(FriendsCodes.codeThree);
        bean.setUserId(liveInfo.getAccId());
        FriendsApi.follow(bean, new AnchorFollowCallback(this, liveInfo));
    }

    /**
     * With no user, name, level and gift count are hidden while the follow icon keeps whatever
     * visibility it had.
     */
    @Override
    public void bindSeat(int position, Seat seat) {
        this.seat = seat;
        UserInfoEntity userInfo = this.seat.getUser();
        if (userInfo != null) {
            nameText.setText(userInfo.getNickName());
            if (TextUtils.isEmpty(this.seat.getReceiveGiftGold())) {
                numText.setText("0");
            } else {
                numText.setText(this.seat.getReceiveGiftGold());
            }
            levelIcon.setVisibility(VISIBLE);
            nameText.setVisibility(VISIBLE);
            numText.setVisibility(VISIBLE);
            // the follow button is only offered when the anchor is someone else
            if (!TextUtils.equals(userInfo.getInvitecode(), XMParams.getInviteCode())) {
                // The button is also hidden when there is no live info or its followed flag is
                // "1"; each bind that shows it sets a new click listener.
                LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
                if (liveInfo == null || TextUtils.equals("1", liveInfo.getFollowed())) {
                    followIcon.setVisibility(GONE);
                } else {
                    followIcon.setVisibility(VISIBLE);
                    followIcon.setOnClickListener(new AnchorSeatClickListener(this));
                }
            } else {
                followIcon.setVisibility(GONE);
            }
        } else {
            levelIcon.setVisibility(GONE);
            nameText.setVisibility(GONE);
            numText.setVisibility(GONE);
        }

        // closedSpeak 2 and 1 pick different mute icons and other values hide it; no wave is
        // involved here.
        if (seat.getClosedSpeak() == 2) {
            controlIcon.setImageResource(R.drawable.video_mute_by_manager_icon);
            controlIcon.setVisibility(VISIBLE);
        } else if (seat.getClosedSpeak() == 1) {
            controlIcon.setImageResource(R.drawable.video_mute_icon);
            controlIcon.setVisibility(VISIBLE);
        } else {
            controlIcon.setVisibility(GONE);
        }

        View localUser = seat.getView();
        // A child count of 1 is read as a video view from an earlier bind at index 0.
        if (localUser != null) {
            // A video view left by an earlier bind goes before another one comes in.
            if (localUser.getParent() != videoContainer && videoContainer.getChildCount() == 1) {
                videoContainer.removeViewAt(0);
            }
            // A detached view fills the container; a view already in this container is left as is.
            if (localUser.getParent() == null) {
                videoContainer.addView(localUser, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else if (localUser.getParent() != videoContainer) {
                // A view attached elsewhere is detached and re-added at half its current size,
                // e.g. 1080x1920 gives 540x960 params, with an AnchorSeatLayoutListener registered
                // on it; parents other than FrameLayout or RelativeLayout are not detached here.
                int w = localUser.getWidth() / 2;
                int h = localUser.getHeight() / 2;
                if (localUser.getParent() instanceof FrameLayout) {
                    ((FrameLayout) localUser.getParent()).removeView(localUser);
                } else if (localUser.getParent() instanceof RelativeLayout) {
                    ((RelativeLayout) localUser.getParent()).removeView(localUser);
                }
                videoContainer.addView(localUser, new FrameLayout.LayoutParams(w, h));
                localUser.getViewTreeObserver().addOnGlobalLayoutListener(new AnchorSeatLayoutListener(this, localUser, seat));
            }
        } else {
            // With no video view the single child, if any, is removed so no earlier video stays on
            // the tile.
            if (videoContainer.getChildCount() == 1) {
                videoContainer.removeViewAt(0);
            }
        }
    }

    /**
     * The away icon changes only through this method.
     */
    public void setLeaveVisible(boolean visible) {
        leaveIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public Seat getData() {
        return seat;
    }

    @Override
    public SVGAImageView getImGif() {
        return gifView;
    }

    /**
     * Reports the bound seat with position -1, since bindSeat keeps no position; nothing happens
     * without a callback.
     */
    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        SeatUpdateCallback seatUpdateCallback = this.seatUpdateCallback;
        if (seatUpdateCallback != null) {
            seatUpdateCallback.onSeatUpdated(-1, seat);
        }
    }
}
