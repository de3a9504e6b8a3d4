/*
 * Draws one KTV room seat with its position badge, avatar, frame, gold and mute state, plus
 * singing status that KtvMusicPlayer holds for the occupant's account. While the occupant is
 * singing and not paused, the avatar spins and a music background shows. Pausing, preparing, not
 * singing or an empty seat stops the spin. startRotate and stopRotate record the running state in
 * a view tag, so repeated binds do not restart the animation. initViews creates the animator that
 * both methods drive.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.R;

public class AudioKtvSeatView extends SeatView {

    private View maskView;
    private ImageView roleNumView;
    private ImageView songMusicAnimView;
    private ObjectAnimator rotateAnimator;

    public AudioKtvSeatView(Context context) {
        super(context);
    }

    public AudioKtvSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioKtvSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Zero-based position to one-based KTV badge: position 0 and anything outside 1..7 give badge
     * 1, and position 6 gives ic_ktv_seat_position_7.
     */
    private int getPositionDrawable(int position) {
        int positionDrawable = R.drawable.ic_ktv_seat_position_1;
        switch (position) {
            case 1:
                positionDrawable = R.drawable.ic_ktv_seat_position_2;
                break;
            case 2:
                positionDrawable = R.drawable.ic_ktv_seat_position_3;
                break;
            case 3:
                positionDrawable = R.drawable.ic_ktv_seat_position_4;
                break;
            case 4:
                positionDrawable = R.drawable.ic_ktv_seat_position_5;
                break;
            case 5:
                positionDrawable = R.drawable.ic_ktv_seat_position_6;
                break;
            case 6:
                positionDrawable = R.drawable.ic_ktv_seat_position_7;
                break;
            case 7:
                positionDrawable = R.drawable.ic_ktv_seat_position_8;
                break;
        }
        return positionDrawable;
    }

    private void initRotateAnimator() {
        // Turns the avatar from 0 to 360 degrees every 6000ms at constant speed. It restarts from
        // 0 forever until end() is called.
        rotateAnimator = ObjectAnimator.ofFloat(avatarView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(6000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        this.seatPosition = position;
        this.seat = seat;
        maskView.setVisibility(GONE);
        // The role badge is cleared first. Only the singing and preparing cases below set it
        // again.
        roleNumView.setImageResource(R.drawable.trans_1px);
        nickNameView.setCompoundDrawablesWithIntrinsicBounds(getPositionDrawable(position), 0, 0, 0);
        if (seat.isNoUser()) {
            loadHeadImage("");
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_ktv_seat_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_ktv_seat_default);
            }
            refreshGold();
            showEmpty();
            // An empty seat always stops the spin, so the placeholder avatar stays still.
            stopRotate();
            voiceFlagView.setVisibility(GONE);
            songMusicAnimView.setVisibility(GONE);
        } else {
            // With no player record for this account, both status strings are empty. They match
            // neither "1" nor "2", so the not-singing branch runs.
            KtvUserPlayer userPlayer = KtvMusicPlayer.getInstance().getUserPlayer(seat.getUser().getAccId());
            String requestSingStage = userPlayer != null ? userPlayer.getStatus() : "";
            String requestPlayState = userPlayer != null ? userPlayer.getPlayStatus() : "";
            // Status "1" means singing. Play status "2" shows the pause badge, blanks the music
            // background and stops the spin. Any other play status shows the sing badge and the
            // background and starts the spin.
            if (TextUtils.equals("1", requestSingStage)) {
                songMusicAnimView.setVisibility(VISIBLE);
                if (!TextUtils.equals(requestPlayState, "2")) {
                    roleNumView.setImageResource(R.drawable.ic_ktv_seat_sing);
                    ImageLoader.loadImageDefault(songMusicAnimView, ResourceUtils2.getDrawableSource(R.drawable.ic_song_music_bg));
                    startRotate();
                } else {
                    roleNumView.setImageResource(R.drawable.ic_ktv_seat_pause);
                    ImageLoader.loadImageDefault(songMusicAnimView, ResourceUtils2.getDrawableSource(R.drawable.trans_1px));
                    stopRotate();
                }
            } else {
                // Only status "2" adds the prepare badge. Any other status leaves the badge blank
                // from the reset above.
                if (TextUtils.equals("2", requestSingStage)) {
                    roleNumView.setImageResource(R.drawable.ic_ktv_seat_prepare);
                }
                songMusicAnimView.setVisibility(GONE);
                stopRotate();
            }

            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            //显示头像挂件
            loadHeadImage(seat.getUser().getHeadFrame());
            refreshGold();
            if (seat.isCloseSpeak()) {
                showEmpty();
            }
            //开启闭麦后本地关闭推流
            if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
                // For the local occupant only, the closed-mic flag goes to the local stream
                // toggle.
                setSelfEnableLocalAudioStream(seat.isCloseSpeak());
            }
            voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
            if (seat.isCloseSpeak()) {
                maskView.setVisibility(VISIBLE);
                if (seat.getClosedSpeak() == 2) {
                    voiceFlagView.setImageResource(R.drawable.ic_ktv_voice_mike_super_mute);
                } else {
                    voiceFlagView.setImageResource(R.drawable.ic_ktv_voice_mike_mute);
                }
            }

        }
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_ktv_seat_view, this, true);
        roleNumView = findViewById(R.id.ivRoleNum);
        maskView = findViewById(R.id.viewMask);
        songMusicAnimView = findViewById(R.id.ivSongMusicAnim);
        GradientDrawable gradientDrawable = DrawableUtils.createRoundDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(gradientDrawable);
    }

    @Override
    protected void initViews() {
        super.initViews();
        waveView.setInitialRadius(DensityUtils.dpIntToPx(16));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(32));
        initRotateAnimator();
    }

    public void startRotate() {
        try {
            // The tag keyed seat_ktv_cache_turn_anim records whether this view started the spin. A
            // missing or non-Boolean tag counts as not spinning.
            Object tagResult = getTag(R.id.seat_ktv_cache_turn_anim);
            boolean isTurn = (tagResult instanceof Boolean && (boolean) tagResult);
            if (!isTurn) {
                // Starting only when the tag is not true keeps a rebind from snapping the rotation
                // back to 0 degrees.
                rotateAnimator.start();
                setTag(R.id.seat_ktv_cache_turn_anim, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRotate() {
        try {
            // The tag is set false before end(), so even if end() throws, the next startRotate
            // tries again. end() leaves the avatar at 360 degrees, which looks the same as 0.
            setTag(R.id.seat_ktv_cache_turn_anim, false);
            rotateAnimator.end();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
