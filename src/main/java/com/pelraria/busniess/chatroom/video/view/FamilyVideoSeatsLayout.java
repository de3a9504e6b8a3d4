/*
 * Draws one seat of the family video room. initView inflates the seat layout, sizes the seat to a
 * third of the screen width, sets up the speaking wave and hooks clicks. bindSeat stores the index
 * and Seat, then drives every child view's visibility from the Seat state: whether a video view
 * exists, whether the seat is empty, whether the user has left, whether video is closed and the
 * closedSpeak level. The click listener and getData read back what bindSeat stored, so before the
 * first bind a click reports index 0 and a null seat. startWave and stopWave let callers animate
 * the wave, and bindSeat also stops it when video is shown or the seat is muted.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.AppContext;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.randommach.view.CustomWaveView;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

/**
 * @Description 家族视频座位布局
 */
public class FamilyVideoSeatsLayout extends VideoRoomBaseSeatLayout {

    private ImageView iconBg;
    private RelativeLayout videoContainer, userContainer, linkContainer;
    private ImageView controlIcon, leaveIcon, userIcon, levelIcon;
    private CustomWaveView waveView;
    private Seat seat;
    private int seatIndex;
    /**
     * These values are only used as the target size for the blurred avatar background.
     */
    private int seatWidth, seatHeight;
    private TextView indexText, nameText, giftText;
    private SVGAImageView gifImage;

    public FamilyVideoSeatsLayout(Context context) {
        super(context);
        initView(context);
    }

    public FamilyVideoSeatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // A 1080 px wide screen gives seatWidth 360 and seatHeight 421.
        seatWidth = (int) (ScreenUtils.getScreenWidth(AppContext.getContext()) / 3f);
        seatHeight = (int) (seatWidth * 1.1693548f) + 1;

        inflate(context, R.layout.family_video_broadcast_seat_item, this);

        iconBg = (ImageView) findViewById(R.id.im_icon_bg);
        videoContainer = (RelativeLayout) findViewById(R.id.fr_video);
        userContainer = (RelativeLayout) findViewById(R.id.rl_user);
        indexText = (TextView) findViewById(R.id.tv_index);
        nameText = (TextView) findViewById(R.id.tv_name);
        levelIcon = (ImageView) findViewById(R.id.im_level);
        giftText = (TextView) findViewById(R.id.tv_num);
        controlIcon = (ImageView) findViewById(R.id.im_control);
        gifImage = (SVGAImageView) findViewById(R.id.im_gif);
        linkContainer = (RelativeLayout) findViewById(R.id.rl_link);
        leaveIcon = (ImageView) findViewById(R.id.im_leave);
        userIcon = (ImageView) findViewById(R.id.im_user_icon);
        waveView = (CustomWaveView) findViewById(R.id.wave_view);
        // The wave grows from a 31 dp to a 40 dp radius. A color of -1 is opaque white as an ARGB
        // int.
        waveView.setInitialRadius(DensityUtils.dp2px(31));
        waveView.setMaxRadius(DensityUtils.dp2px(40));
        waveView.setMaxAlpha(100);
        waveView.setMaxSpeed(450);
        waveView.setColors(-1, -1);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracker is called first, then the click goes to the listener with whatever
                // index and seat were last bound.
                TrackMethodHook.onClick(v);
                if (onSeatClickListener != null) {
                    onSeatClickListener.onSeatClick(seatIndex, seat);
                }
            }
        });
    }

    @Override
    public void bindSeat(int index, Seat seat) {
        seatIndex = index;
        this.seat = seat;
        // A null view means the seat has no video, and the else branch then removes any video left
        // behind.
        View view = seat.getView();
        if (view != null) {
            videoContainer.setVisibility(VISIBLE);
            userContainer.setVisibility(VISIBLE);

            // The view is only added when it has no parent, because addView throws on a view that
            // is still attached. A view that is already in this container is left in place.
            if (view.getParent() == null) {
                // A video view left by an earlier bind goes first, so the seat keeps one.
                if (videoContainer.getChildCount() == 2) {
                    // Index 0 is taken to be the container's own child, and index 1 the video
                    // added by an earlier bind.
                    videoContainer.removeViewAt(1);
                }
                videoContainer.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            if (videoContainer.getChildCount() == 2) {
                videoContainer.removeViewAt(1);
            }
            if (seat.isNoUser()) {
                userContainer.setVisibility(GONE);
            } else {
                userContainer.setVisibility(VISIBLE);
            }
        }
        // An empty seat clears userLeave and hasLocalVideo on the Seat object itself, so those
        // flags no longer hold if a user takes the seat later.
        if (seat.isNoUser()) {
            seat.setUserLeave(false);
            seat.setHasLocalVideo(false);
            linkContainer.setVisibility(VISIBLE);
            userIcon.setVisibility(GONE);
            iconBg.setVisibility(INVISIBLE);
        } else {
            iconBg.setVisibility(VISIBLE);
            linkContainer.setVisibility(INVISIBLE);
            if (seat.isUserLeave()) {
                leaveIcon.setVisibility(VISIBLE);
            } else {
                leaveIcon.setVisibility(GONE);
            }
        }
        // Seat 0 is the host and shows the host label; every other seat shows its number.
        if (index == 0) {
            indexText.setText("主持");
            indexText.setBackgroundResource(R.drawable.video_top_index_bg);
            indexText.setTextSize(10);
        } else {
            indexText.setTextSize(11);
            indexText.setBackgroundResource(R.drawable.family_video_index_bg);
            indexText.setText(index + "");
        }
        // Occupied seats keep the badge background and white text. Empty seats lose the background
        // and use the dimmed color.
        if (!seat.isNoUser()) {
            indexText.setTextColor(ResourceUtils.getColor(R.color.white));
            if (index == 0) {
                indexText.setBackgroundResource(R.drawable.video_top_index_bg);
            } else {
                indexText.setBackgroundResource(R.drawable.family_video_index_bg);
            }
        } else {
            indexText.setBackground(null);
            indexText.setTextColor(ResourceUtils.getColor(R.color.color_4cFFFFFF));
        }
        UserInfoEntity entity = seat.getUser();
        // With no user, the name text keeps whatever an earlier bind set.
        if (entity != null) {
            nameText.setText(entity.getNickName());
        }
        // A null or empty gift amount is shown as "0".
        giftText.setText(TextUtils.isEmpty(seat.getReceiveGiftGold()) ? "0" : seat.getReceiveGiftGold());
        // Closed video on an occupied seat hides the video with INVISIBLE, so it keeps its space.
        // It then shows the wave and a round avatar over a blurred copy of the head image, tinted
        // with translucent black and sized seatWidth × seatHeight.
        if (seat.getClosedVideo() == 1 && !seat.isNoUser()) {
            if (view != null && view.getVisibility() == VISIBLE) {
                view.setVisibility(INVISIBLE);
            }
            waveView.setVisibility(VISIBLE);
            userIcon.setVisibility(VISIBLE);
            ImageLoader.loadCircle(getContext(), userIcon, seat.getUser().getHeadImg());
            iconBg.setImageDrawable(null);
            ImageLoader.blurViewWithColor(getContext(), iconBg, seatWidth, seatHeight, seat.getUser().getHeadImg(), Color.parseColor("#66000000"));
        } else {
            if (view != null && view.getVisibility() != VISIBLE) {
                view.setVisibility(VISIBLE);
            }
            waveView.setVisibility(GONE);
            waveView.stop();
            userIcon.setVisibility(GONE);
            // && binds tighter than ||, so the background is cleared for an empty seat, or for
            // local video from a user who has not left. Every other case fills it with the head
            // image.
            if (seat.isNoUser() || seat.isHasLocalVideo() && !seat.isUserLeave()) {
                iconBg.setImageDrawable(null);
                iconBg.setBackground(null);
            } else {
                ImageLoader.loadFitImage(getContext(), iconBg, seat.getUser().getHeadImg());
            }
        }
        // 根据closedSpeak 状态决定是否禁言|封麦
        if (seat.getClosedSpeak() == 2) {
            // A closedSpeak of 2 shows the manager mute icon and 1 shows the self mute icon. Both
            // stop the wave, and any other value hides the icon.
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

    @Override
    public Seat getData() {
        // This returns the Seat from the last bindSeat, or null before the first bind.
        return seat;
    }

    @Override
    public void startWave() {
        waveView.start();
    }

    @Override
    public void stopWave() {
        // bindSeat can also stop the wave, so a running wave ends when the seat is rebound with
        // video showing or muted.
        waveView.stop();
    }

    @Override
    public SVGAImageView getImGif() {
        // Callers get the gif view from here to play animations over the seat.
        return gifImage;
    }

    /**
     * This layout ignores live info.
     */
    @Override
    public void setLiveInfo(LiveInfo liveInfo) {
    }
}
