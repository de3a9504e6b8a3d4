/*
 * Renders one seat tile of a video room. bindSeat takes a Seat and moves its video view into
 * videoContainer. It then sets the empty-seat placeholder, index badge, nickname, gift count,
 * closed-camera avatar and mute icon from the seat's fields. Both constructors call initViews,
 * which inflates the layout chosen by getLayoutId, so subclasses can swap the layout and look up
 * extra views there. startWave and stopWave drive a wave that bindSeat shows only while the camera
 * is closed, and bindSeat stops it when the camera is on or the seat is muted.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.video.view.VideoRoomBaseSeatLayout;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.randommach.view.CustomWaveView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class FamilyVideoSeatsLayout extends VideoRoomBaseSeatLayout {

    /**
     * Holds the seat's video view; bindSeat reads a child count of 2 as meaning a video view from
     * an earlier bind sits at index 1.
     */
    RelativeLayout videoContainer;
    private RelativeLayout userContainer;
    private TextView indexText;
    private TextView nameText;
    private ImageView levelIcon;
    private TextView numText;
    protected ImageView controlIcon;
    protected SVGAImageView gifView;
    private RelativeLayout linkLayout;
    private ImageView leaveIcon;
    private ImageView userIcon;
    /**
     * The seat and index from the last bindSeat call; subclasses read seat to act on the bound
     * user.
     */
    protected Seat seat;
    protected int position;
    private CustomWaveView waveView;
    private ImageView iconBg;

    public FamilyVideoSeatsLayout(Context context) {
        super(context);
        initViews(context);
    }

    public FamilyVideoSeatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Called from initViews while the constructor runs, so an override must return a constant and
     * not depend on subclass fields.
     */
    protected int getLayoutId() {
        return R.layout.family_video_broadcast_seat_item;
    }

    /**
     * Live info is ignored by this seat type.
     */
    @Override
    public void setLiveInfo(LiveInfo liveInfo) {

    }

    /**
     * The Seat is also written to: an empty seat has its leave and local-video flags cleared here,
     * so later reads of the same object see false.
     */
    @Override
    public void bindSeat(int position, Seat seat) {
        this.position = position;
        this.seat = seat;
        View localUser = seat.getView();
        if (localUser != null) {
            videoContainer.setVisibility(VISIBLE);
            userContainer.setVisibility(VISIBLE);
            // A video view left by an earlier bind goes before another one comes in.
            if (localUser.getParent() != videoContainer && videoContainer.getChildCount() == 2) {
                videoContainer.removeViewAt(1);
            }
            // A detached view fills the container; a view already in this container keeps its
            // layout params and is not added again.
            if (localUser.getParent() == null) {
                videoContainer.addView(localUser, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else if (localUser.getParent() != videoContainer) {
                // A view still attached elsewhere is detached and added at half its current size,
                // e.g. 720x1280 gives params of 360x640, and a FamilySeatLayoutListener is
                // registered on it; only FrameLayout and RelativeLayout parents are detached by
                // this branch.
                int w = localUser.getWidth() / 2;
                int h = localUser.getHeight() / 2;
                if (localUser.getParent() instanceof FrameLayout) {
                    ((FrameLayout) localUser.getParent()).removeView(localUser);
                } else if (localUser.getParent() instanceof RelativeLayout) {
                    ((RelativeLayout) localUser.getParent()).removeView(localUser);
                }
                videoContainer.addView(localUser, new RelativeLayout.LayoutParams(w, h));
                localUser.getViewTreeObserver().addOnGlobalLayoutListener(new FamilySeatLayoutListener(this, localUser, seat));
            }
        } else {
            // Without a video view any leftover one at index 1 is dropped, while an occupied seat
            // keeps its user area visible so avatar and name remain.
            if (videoContainer.getChildCount() == 2) {
                videoContainer.removeViewAt(1);
            }
            if (seat.isNoUser()) {
                userContainer.setVisibility(GONE);
            } else {
                userContainer.setVisibility(VISIBLE);
            }
        }

        // Empty seat shows linkLayout and hides avatar and background; an occupied seat shows the
        // background and shows the away icon only when the user has left.
        if (seat.isNoUser()) {
            seat.setUserLeave(false);
            seat.setHasLocalVideo(false);
            linkLayout.setVisibility(VISIBLE);
            userIcon.setVisibility(GONE);
            iconBg.setVisibility(INVISIBLE);
        } else {
            iconBg.setVisibility(VISIBLE);
            linkLayout.setVisibility(INVISIBLE);
            if (seat.isUserLeave()) {
                leaveIcon.setVisibility(VISIBLE);
            } else {
                leaveIcon.setVisibility(GONE);
            }
        }

        // Seat 0 gets a fixed text label at size 10 with its own badge; other seats show their
        // number at size 11, e.g. position 3 shows "3".
        if (position == 0) {
            indexText.setText("主持");
            indexText.setBackgroundResource(R.drawable.video_top_index_bg);
            indexText.setTextSize(10);
        } else {
            indexText.setTextSize(11);
            indexText.setBackgroundResource(R.drawable.family_video_index_bg);
            indexText.setText(position + "");
        }

        // An empty seat drops the badge background set just above and uses a translucent text
        // colour.
        if (!seat.isNoUser()) {
            indexText.setTextColor(ResourceUtils.getColor2(R.color.white));
            if (position == 0) {
                indexText.setBackgroundResource(R.drawable.video_top_index_bg);
            } else {
                indexText.setBackgroundResource(R.drawable.family_video_index_bg);
            }
        } else {
            indexText.setBackground(null);
            indexText.setTextColor(ResourceUtils.getColor2(R.color.color_4cFFFFFF));
        }
        UserInfoEntity userInfo = seat.getUser();
        // With no user the nickname keeps the text it held before.
        if (userInfo != null) {
            nameText.setText(userInfo.getNickName());
        }
        // A null or empty gift amount shows as "0"; otherwise the string is shown unchanged.
        if (TextUtils.isEmpty(seat.getReceiveGiftGold())) {
            numText.setText("0");
        } else {
            numText.setText(seat.getReceiveGiftGold());

        }

        // Camera closed on an occupied seat: the video view is hidden, not removed, the round
        // avatar and wave are shown, and the background is the avatar blurred to viewWidth by
        // viewHeight under a 0x66 black overlay.
        if (seat.getClosedVideo() == 1 && !seat.isNoUser()) {
            if (localUser != null && localUser.getVisibility() == VISIBLE) {
                localUser.setVisibility(INVISIBLE);
            }
            waveView.setVisibility(VISIBLE);
            userIcon.setVisibility(VISIBLE);
            ImageLoader.loadCircle(getContext(), userIcon, seat.getUser().getHeadImg());
            iconBg.setImageDrawable(null);
            ImageLoader.blurViewWithColor(getContext(), iconBg, viewWidth, viewHeight, seat.getUser().getHeadImg(), Color.parseColor("#66000000"));
        } else {
            // Camera on or seat empty: the video view is shown again and the wave is stopped.
            if (localUser != null && localUser.getVisibility() != VISIBLE) {
                localUser.setVisibility(VISIBLE);
            }
            waveView.setVisibility(GONE);
            waveView.stop();
            userIcon.setVisibility(GONE);

            // The background is blank for an empty seat or a present user with local video;
            // otherwise, such as for an away user, it shows the avatar fitted to the view.
            if (seat.isNoUser() || (seat.isHasLocalVideo() && !seat.isUserLeave())) {
                iconBg.setImageDrawable(null);
                iconBg.setBackground(null);
            } else {
                ImageLoader.loadFitImage(getContext(), iconBg, seat.getUser().getHeadImg());
            }

        }

        // closedSpeak 2 and 1 each show their own mute icon and stop the wave; any other value
        // hides the icon.
        if (seat.getClosedSpeak() == 2) {
            controlIcon.setImageResource(R.drawable.video_mute_by_manager_icon);
            controlIcon.setVisibility(VISIBLE);
            waveView.stop();
        } else if (seat.getClosedSpeak() == 1) {
            controlIcon.setImageResource(R.drawable.video_mute_icon);
            controlIcon.setVisibility(VISIBLE);
            waveView.stop();
        } else {
            controlIcon.setVisibility(GONE);
        }

    }

    /**
     * Runs inside the constructor, before any subclass field initializers; subclasses override it
     * to find their extra views after calling super.
     */
    protected void initViews(Context context) {
        inflate(context, getLayoutId(), this);
        iconBg = findViewById(R.id.im_icon_bg);
        videoContainer = findViewById(R.id.fr_video);
        userContainer = findViewById(R.id.rl_user);
        indexText = findViewById(R.id.tv_index);
        nameText = findViewById(R.id.tv_name);
        levelIcon = findViewById(R.id.im_level);
        numText = findViewById(R.id.tv_num);
        controlIcon = findViewById(R.id.im_control);
        gifView = findViewById(R.id.im_gif);
        linkLayout = findViewById(R.id.rl_link);
        leaveIcon = findViewById(R.id.im_leave);
        userIcon = findViewById(R.id.im_user_icon);
        waveView = findViewById(R.id.wave_view);
        // The wave grows from a 31 dp to a 40 dp radius in white.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(31));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(40));
        waveView.setMaxAlpha(100);
        waveView.setMaxSpeed(450);
        waveView.setColors(0xffffffff, 0xffffffff);

        setOnClickListener(new FamilySeatClickListener(this));
    }

    @Override
    public Seat getData() {
        return seat;
    }

    @Override
    public SVGAImageView getImGif() {
        return gifView;
    }

    @Override
    public void startWave() {
        waveView.start();
    }

    @Override
    public void stopWave() {
        waveView.stop();
    }
}
