/*
 * Draws one seat tile of a blind-date video room. bindSeat stores the index and Seat, styles the
 * tile by the inherited seatType, moves the seat's video view into videoContainer and fills name,
 * avatar, age and place, leave, blur and mute state. Clicks on the tile, focusIcon and
 * sendGiftIcon go to BlindDateSeatClickListener, BlindDateFollowClickListener and
 * BlindDateGiftClickListener, which read the package-private index, seat, videoContainer and
 * focusIcon fields. Follow replies land in BlindDateFollowCallback and
 * BlindDateFollowStateCallback, which check their accId against the seat bound when they arrive.
 * followUser and queryFollowState do nothing until bindSeat has set a seat.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.video.view.VideoRoomBaseSeatLayout;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class VideoBlindDateSeatsLayout extends VideoRoomBaseSeatLayout {

    /**
     * The index and seat from the last bindSeat are package-private so the click listeners and
     * follow callbacks can read them; seat is null until the first bind.
     */
    int index;
    Seat seat;

    private RelativeLayout linkLayout;
    /**
     * bindSeat treats a second child here as the previous video view and removes it at index 1;
     * BlindDateLayoutListener also removes or resizes views in it.
     */
    RelativeLayout videoContainer;
    private RelativeLayout userPanel;
    private ImageView bgIcon;
    private TextView nameText;
    private ImageView controlIcon;
    private SVGAImageView gifView;
    private ImageView leaveIcon;
    private ImageView blindDateIcon;
    private TextView hostDescText;
    private TextView guestDescText;
    private ImageView userIcon;
    private TextView userDescText;
    /**
     * Package-private so the follow callbacks can hide or show it.
     */
    ImageView focusIcon;
    private ImageView sendGiftIcon;
    private LinearLayout userRootLayout;

    public VideoBlindDateSeatsLayout(Context context) {
        super(context);
        initViews(context);
    }

    public VideoBlindDateSeatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates the item layout into this view, looks up its children and wires the tile, focusIcon
     * and sendGiftIcon click listeners; both constructors call it after super.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.video_blind_date_broadcast_seat_item, this);
        bgIcon = findViewById(R.id.im_icon_bg);
        videoContainer = findViewById(R.id.fr_video);
        userPanel = findViewById(R.id.rl_user);
        nameText = findViewById(R.id.tv_name);
        controlIcon = findViewById(R.id.im_control);
        gifView = findViewById(R.id.im_gif);
        linkLayout = (RelativeLayout) findViewById(R.id.rl_link);
        leaveIcon = (ImageView) findViewById(R.id.im_leave);
        blindDateIcon = (ImageView) findViewById(R.id.im_blind_date_icon);
        hostDescText = (TextView) findViewById(R.id.tv_host_dsc);
        guestDescText = (TextView) findViewById(R.id.tv_guest_dsc);
        userIcon = (ImageView) findViewById(R.id.im_user_icon);
        userDescText = (TextView) findViewById(R.id.tv_user_dsc);
        focusIcon = (ImageView) findViewById(R.id.im_focus);
        sendGiftIcon = (ImageView) findViewById(R.id.im_send_gift);
        userRootLayout = (LinearLayout)findViewById(R.id.ll_user_root);

        this.setOnClickListener(new BlindDateSeatClickListener(this));

        focusIcon.setOnClickListener(new BlindDateFollowClickListener(this));

        sendGiftIcon.setOnClickListener(new BlindDateGiftClickListener(this));

    }

    /**
     * Reads accId at click time and hands it to BlindDateFollowCallback, so a reply that comes
     * back after the tile shows another user is ignored. Nothing is sent for an empty or unbound
     * seat.
     */
    final void followUser() {
        if (seat != null && !seat.isNoUser()) {
            final String accId = seat.getUser().getAccId();
            ReqParamsFollowBean reqParamsFollowBean = new ReqParamsFollowBean();
            reqParamsFollowBean.setUserId(accId);
            FriendsApi.follow(reqParamsFollowBean, new BlindDateFollowCallback(this, accId));
        }
    }


    /**
     * Steps run in a fixed order: seatType styling, video attachment, seat-state views, user info,
     * then the closed-video background and mute icon. Later steps can override earlier ones, so
     * the user-info step must skip the nickname for seatType 1 to keep the title set here.
     */
    @Override
    public void bindSeat(int index, Seat seat) {
        this.index = index;
        this.seat = seat;
        // The margins below are written into the params object controlIcon already holds.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.controlIcon.getLayoutParams();
        // seatType comes from VideoRoomBaseSeatLayout. A value of 1 gets 11sp name text, the host
        // caption, a sex-based title and fixed dp sizes; 2 and any other value get a guest caption
        // aligned left or right.
        if (seatType == 1) {
            nameText.setTextSize(11);

            hostDescText.setVisibility(VISIBLE);
            guestDescText.setVisibility(GONE);
            blindDateIcon.setImageResource(R.drawable.video_blind_date_host_icon);
            userDescText.setVisibility(GONE);
            if (!seat.isNoUser()) {
                String sex = seat.getUser().getSex();
                // Sex "0" gets the woman background and the title 红娘; any other value, null
                // included, gets 月老 with the man background.
                if (TextUtils.equals(sex, "0")) {
                    userRootLayout.setBackgroundResource(R.drawable.video_blind_date_user_woman_item_bg);
                    nameText.setText("红娘");
                } else {
                    nameText.setText("月老");
                    userRootLayout.setBackgroundResource(R.drawable.video_blind_date_user_man_item_bg);
                }
            }

            // Each size change is followed by setLayoutParams on the same object so the new size
            // takes effect on the next layout.
            userRootLayout.getLayoutParams().height = DensityUtils.dpIntToPx(28);
            userRootLayout.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            userRootLayout.setLayoutParams(userRootLayout.getLayoutParams());

            focusIcon.getLayoutParams().width = DensityUtils.dpIntToPx(30);
            focusIcon.getLayoutParams().height = DensityUtils.dpIntToPx(20);
            focusIcon.setLayoutParams(focusIcon.getLayoutParams());

            userIcon.getLayoutParams().width = DensityUtils.dpIntToPx(22);
            userIcon.getLayoutParams().height = DensityUtils.dpIntToPx(22);
            userIcon.setLayoutParams(userIcon.getLayoutParams());

            layoutParams.bottomMargin = DensityUtils.dpIntToPx(6);
            layoutParams.rightMargin = DensityUtils.dpIntToPx(6);
        } else if (seatType == 2) {
            nameText.setTextSize(12);

            hostDescText.setVisibility(GONE);
            guestDescText.setVisibility(VISIBLE);
            guestDescText.setGravity(Gravity.LEFT);
            guestDescText.setText("男嘉宾专属位");
            userDescText.setVisibility(VISIBLE);
            blindDateIcon.setImageResource(R.drawable.video_blind_date_man_icon);
            layoutParams.bottomMargin = DensityUtils.dpIntToPx(9);
            layoutParams.rightMargin = DensityUtils.dpIntToPx(9);
        } else {
            nameText.setTextSize(12);
            hostDescText.setVisibility(GONE);
            guestDescText.setVisibility(VISIBLE);
            guestDescText.setGravity(Gravity.RIGHT);
            guestDescText.setText("女嘉宾专属位");
            blindDateIcon.setImageResource(R.drawable.video_blind_date_woman_icon);
            userDescText.setVisibility(VISIBLE);
            layoutParams.bottomMargin = DensityUtils.dpIntToPx(6);
            layoutParams.rightMargin = DensityUtils.dpIntToPx(6);
        }

        // The Seat owns the video view, which may be unattached, already in videoContainer, or
        // still inside another container.
        View view = seat.getView();
        if (view != null) {
            videoContainer.setVisibility(View.VISIBLE);
            userPanel.setVisibility(View.VISIBLE);
            // A video view left by an earlier bind goes before another one comes in.
            if (view.getParent() != videoContainer && videoContainer.getChildCount() == 2) {
                videoContainer.removeViewAt(1);
            }
            // A view with no parent fills the container straight away.
            if (view.getParent() == null) {
                videoContainer.addView(view, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else if (view.getParent() != videoContainer) {
                // A view taken from another container starts at half its current size, so 720x1280
                // becomes 360x640. BlindDateLayoutListener then stretches it to MATCH_PARENT after
                // the next layout pass, or removes it if the seat has emptied.
                int w = view.getWidth() / 2;
                int h = view.getHeight() / 2;
                // The view's current parent must be a FrameLayout or RelativeLayout, because
                // addView throws IllegalStateException for a child that still has a parent.
                if (view.getParent() instanceof FrameLayout) {
                    ((FrameLayout) view.getParent()).removeView(view);
                } else if (view.getParent() instanceof RelativeLayout) {
                    ((RelativeLayout) view.getParent()).removeView(view);
                }
                videoContainer.addView(view, new RelativeLayout.LayoutParams(w, h));
                view.getViewTreeObserver().addOnGlobalLayoutListener(new BlindDateLayoutListener(this, view, seat));
            }
        } else {
            // With no video view, the leftover video child is dropped and the user panel shows
            // only when the seat has a user.
            if (videoContainer.getChildCount() == 2) {
                videoContainer.removeViewAt(1);
            }
            if (!seat.isNoUser()) {
                userPanel.setVisibility(View.VISIBLE);
            } else {
                userPanel.setVisibility(View.GONE);
            }
        }
        // An empty seat clears its leave and local-video flags on the Seat object itself, not just
        // on screen. bgIcon is set INVISIBLE so its space stays reserved.
        if (seat.isNoUser()) {
            seat.setUserLeave(false);
            seat.setHasLocalVideo(false);
            linkLayout.setVisibility(View.VISIBLE);
            bgIcon.setVisibility(INVISIBLE);
            focusIcon.setVisibility(GONE);
        } else {
            bgIcon.setVisibility(VISIBLE);
            linkLayout.setVisibility(INVISIBLE);
            if (seat.isUserLeave()) {
                leaveIcon.setVisibility(VISIBLE);
            } else {
                leaveIcon.setVisibility(GONE);
            }
            // The gift icon is hidden when the user's invite code equals XMParams.getInviteCode().
            if (!TextUtils.equals(seat.getUser().getInvitecode(), XMParams.getInviteCode())) {
                sendGiftIcon.setVisibility(VISIBLE);
            } else {
                sendGiftIcon.setVisibility(GONE);
            }
        }
        final UserInfoEntity userInfoEntity = seat.getUser();
        if (userInfoEntity != null) {
            // Tiles with seatType 1 keep the 红娘 or 月老 title set above instead of the nickname.
            if (seatType != 1) {
                nameText.setText(userInfoEntity.getNickName());
            }
            ImageLoader.loadCircle(userIcon.getContext(), userIcon, userInfoEntity.getHeadImg());
            // The description is the age plus 岁, with " | place" appended when place is non-empty.
            // Age 25 with place "P" gives "25岁 | P"; an empty place gives "25岁".
            String place = userInfoEntity.getAge() + "岁";
            if (!TextUtils.isEmpty(userInfoEntity.getPlace())) {
                place = place + " | " + userInfoEntity.getPlace();
            }
            userDescText.setText(place);
        }
        // When closedVideo is 1 on an occupied seat, the video view is hidden with INVISIBLE. The
        // head image is then drawn blurred at viewWidth x viewHeight under a black tint with alpha
        // 0x66, about 40%.
        if (seat.getClosedVideo() == 1 && !seat.isNoUser()) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
            bgIcon.setImageDrawable(null);
            ImageLoader.blurViewWithColor(getContext(), bgIcon, viewWidth, viewHeight,
                    seat.getUser().getHeadImg(), Color.parseColor("#66000000"));
        } else {
            // In every other case the video view is made visible again, since an earlier bind may
            // have hidden it.
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            // The background is blank for an empty seat or for a present user with local video.
            // Otherwise the head image is shown, which covers users who have left or have no local
            // video.
            if (seat.isNoUser() || (seat.isHasLocalVideo() && !seat.isUserLeave())) {
                bgIcon.setImageDrawable(null);
                bgIcon.setBackground(null);
            } else {
                ImageLoader.loadFitImage(getContext(), bgIcon, seat.getUser().getHeadImg());
            }
        }
        // closedSpeak 2 and 1 pick different mute icons and any other value picks the open icon;
        // unlike VideoSeatsLayout, the icon is made visible in every case.
        if (seat.getClosedSpeak() == 2) {
            controlIcon.setImageResource(R.drawable.blind_date_video_mute_by_manager_icon);
        } else if (seat.getClosedSpeak() == 1) {
            controlIcon.setImageResource(R.drawable.blind_date_video_mute_icon);
        } else {
            controlIcon.setImageResource(R.drawable.blind_date_video_open_icon);
        }
        controlIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The LiveInfo is ignored; this tile gets all its content from bindSeat.
     */
    @Override
    public void setLiveInfo(LiveInfo liveInfo) {

    }

    /**
     * Skips the query when accId equals XMParams.getAccountId(). The reply is applied only if the
     * seat still holds that accId.
     */
    @Override
    public void queryFollowState() {
        // Nothing is queried before the first bindSeat or while the seat is empty.
        if (seat != null && !seat.isNoUser()) {
            final String accId = seat.getUser().getAccId();
            if (TextUtils.equals(accId, XMParams.getAccountId())) {
                return;
            }
            FriendsApi.checkRelation(accId, new BlindDateFollowStateCallback(this, accId));
        }
    }

    /**
     * Returns the Seat from the last bindSeat, or null before any bind.
     */
    @Override
    public Seat getData() {
        return seat;
    }

    /**
     * Returns the SVGA view found as im_gif; nothing in this class plays it.
     */
    @Override
    public SVGAImageView getImGif() {
        return gifView;
    }
}
