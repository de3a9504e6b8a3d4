/*
 * Shows the anchor's seat: name, gift total, mute state and a follow button, plus a frame that
 * hosts the anchor's video view. A tap anywhere on the view passes the bound seat to the
 * OnSeatClickListener. The follow button builds a request from the current LiveInfo held by
 * LiveInfoManager. On success it marks that info followed, hides the button and posts event 131.
 * Later binds read the same followed flag to decide whether to show the button.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.event.EventCenter;
import com.pelraria.business.app.user.UserUtils;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.friends.callback.OnFollowListener;
import com.pelraria.busniess.friends.base.FriendApi;
import com.pelraria.busniess.friends.base.constant.FollowSource;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.manager.LiveInfoManager;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class VideoAnchorSeatsLayout extends AbstractSeatView implements View.OnClickListener {

    private TextView nameView;
    private ImageView levelView;
    private TextView numView;
    private ImageView controlView;
    private SVGAImageView gifView;
    private Seat seat;
    private OnSeatClickListener listener;
    private ImageView leaveView;
    private LiveInfo liveInfo;
    private FrameLayout videoFrame;
    private ImageView followView;
    private Context context;

    public interface OnSeatClickListener {
        void onSeatClick(Seat seat);
    }

    public VideoAnchorSeatsLayout(Context context) {
        super(context);
        initViews(context);
    }

    public VideoAnchorSeatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {

        // Kept for later use; initViews runs from both constructors.
        this.context = context;
        inflate(context, R.layout.video_anchor_seat_view, this);
        nameView = (TextView) findViewById(R.id.tv_name);
        levelView = (ImageView) findViewById(R.id.im_level);
        numView = (TextView) findViewById(R.id.tv_num);
        controlView = (ImageView) findViewById(R.id.im_control);
        gifView = (SVGAImageView) findViewById(R.id.im_gif);
        videoFrame = (FrameLayout) findViewById(R.id.fr_video_anchor);
        followView = (ImageView) findViewById(R.id.im_guanzhu);
        leaveView = (ImageView) findViewById(R.id.im_leave);
        setOnClickListener(this);
    }

    /**
     * Returns without a request when there is no current live info. On failure nothing changes, so
     * the button stays visible for another try.
     */
    private void followAnchor() {
        final LiveInfo info = LiveInfoManager.getInstance().getLiveInfo();
        if (info == null) {
            return;
        }
        ReqParamsFollowBean bean = new ReqParamsFollowBean();
        bean.setAnchorAccid(info.getAccId());
        bean.setRoomBatch(info.getId());
        bean.setRoomId(info.getRoomId());
        bean.setSource(FollowSource.LIVE_ROOM);
        bean.setUserId(info.getAccId());
        FriendApi.follow(bean, new OnFollowListener() {
            @Override
            public void onResult(String message, boolean isSuccess) {
                if (isSuccess) {
                    // Writing "1" is what bindSeat checks, so the button stays hidden on later
                    // binds.
                    info.setFollowed("1");
                    followView.setVisibility(GONE);
                    ToastUtils.show("");
                    EventCenter.getInstance().post(131);
                }
            }
        });
    }

    public void clearVideo() {
        videoFrame.removeAllViews();
    }

    /**
     * The index i is not used here. With no user, the name, level and count are hidden, but
     * followView keeps whatever visibility an earlier bind gave it.
     */
    @Override
    public void bindSeat(int i, Seat seat) {
        this.seat = seat;
        UserInfoEntity userInfo = this.seat.getUser();
        if (userInfo != null) {
            nameView.setText(userInfo.getNickName());
            numView.setText(TextUtils.isEmpty(this.seat.getReceiveGiftGold()) ? "" : this.seat.getReceiveGiftGold());
            levelView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            numView.setVisibility(View.VISIBLE);
            // The seat is taken to be the current user's own when the invite codes match, and then
            // no follow button is shown.
            boolean isMe = TextUtils.equals(userInfo.getInvitecode(), UserUtils.getInviteCode());
            if (isMe) {
                followView.setVisibility(GONE);
            } else {
                LiveInfo info = LiveInfoManager.getInstance().getLiveInfo();
                if (info != null && !TextUtils.equals("1", info.getFollowed())) {
                    followView.setVisibility(VISIBLE);
                    // A new listener replaces the old one on every bind where the button is shown.
                    followView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrackMethodHook.onClick(v);
                            followAnchor();
                        }
                    });
                } else {
                    followView.setVisibility(GONE);
                }
            }
        } else {
            levelView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            numView.setVisibility(View.GONE);
        }
        // 2 shows the muted-by-manager icon, 1 the plain mute icon, and any other value hides the
        // icon.
        if (seat.getClosedSpeak() == 2) {
            controlView.setImageResource(R.drawable.video_mute_by_manager_icon);
            controlView.setVisibility(VISIBLE);
        } else if (seat.getClosedSpeak() == 1) {
            controlView.setImageResource(R.drawable.video_mute_icon);
            controlView.setVisibility(VISIBLE);
        } else {
            controlView.setVisibility(GONE);
        }
    }

    /**
     * Removing first lets a view already in this frame be re-added without a duplicate. The view
     * must not be a child of any other parent, or addView throws.
     */
    public void addVideoView(View view) {
        videoFrame.removeView(view);
        videoFrame.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLeaveVisible(boolean visible) {
        if (visible) {
            leaveView.setVisibility(View.VISIBLE);
        } else {
            leaveView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public ImageView getAvatar() {
        return null;
    }

    @Override
    public Seat getData() {
        return seat;
    }

    @Override
    public ImageView getHeadFrame() {
        return null;
    }

    public SVGAImageView getImGif() {
        return gifView;
    }

    @Override
    public SVGAImageView getSeatCoverAnim() {
        return null;
    }

    /**
     * Passes the seat from the last bind, which is null before the first bind.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (listener != null) {
            listener.onSeatClick(seat);
        }
    }

    public void setListener(OnSeatClickListener listener) {
        this.listener = listener;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }
}
