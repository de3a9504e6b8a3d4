/*
 * Renders the host seat of a KTV room: an avatar that spins while the seated user is singing, a
 * role badge that reflects that user's song state, and mute and mask overlays. bindSeat is the
 * entry point. It resets the shared overlays, then either draws the empty or locked placeholder,
 * or reads the user's player state from the KtvMusicPlayer singleton to choose the badge, the
 * music background and the rotation. The rotation animator is built once in initViews. Whether it
 * is running is kept in a view tag, so startTurnAnimation and stopTurnAnimation can be called on
 * every rebind without restarting a spin that is already going.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * desc   : ktv的主持麦
 */
public class AudioKtvSeatViewCompere extends SeatView {

    /**
     * Badge beside the avatar. It is reset to a transparent 1px image on each bind, so a sing,
     * pause or prepare badge from an earlier state does not survive a change.
     */
    private ImageView roleNumImage;

    /**
     * Dark rounded overlay over the avatar, shown only while the seated user has speaking closed.
     */
    private View maskView;

    /**
     * Music background behind the avatar, visible only when the player status is "1".
     */
    private ImageView songMusicAnimView;

    /**
     * Endless rotation of avatarView, created in initViews. Starting and stopping go through the
     * view tag, so repeated binds do not restart it.
     */
    private ObjectAnimator turnAnimator;

    public AudioKtvSeatViewCompere(Context context) {
        super(context);
    }

    public AudioKtvSeatViewCompere(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioKtvSeatViewCompere(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Makes one full turn from 0 to 360 degrees every 6000 ms at constant speed, repeating forever
     * from 0. It captures avatarView as it is at this call, so a later swap of avatarView would
     * not be rotated.
     */
    private void initTurnAnimator() {
        turnAnimator = ObjectAnimator.ofFloat(avatarView, "rotation", 0F, 360F);
        turnAnimator.setDuration(6000);
        turnAnimator.setInterpolator(new LinearInterpolator());
        turnAnimator.setRepeatCount(Animation.INFINITE);
        turnAnimator.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void bindSeat(int seatPosition, Seat seat) {
        this.seatPosition = seatPosition;
        this.seat = seat;
        // Each bind first clears the mask, the badge and the nickname icon, so leftovers from the
        // previous occupant do not show in either branch below.
        maskView.setVisibility(GONE);
        roleNumImage.setImageResource(R.drawable.trans_1px);
        nickNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ktv_seat_compere, 0, 0, 0);

        // Empty seat: a placeholder avatar in its locked or open variant, wait text in white at
        // alpha 0x99, and no spin, mute flag or music background.
        if (seat.isNoUser()) {
            loadHeadImage("");
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99ffffff);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_ktv_seat_compere_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_ktv_seat_compere_default);
            }
            refreshGold();
            showEmpty();
            stopTurnAnimation();
            voiceFlagView.setVisibility(GONE);
            songMusicAnimView.setVisibility(GONE);
        } else {
            // The song state comes from the player singleton, keyed by the user's accId. With no
            // player entry both statuses become "". That falls to the branch that hides the music
            // background and leaves the badge transparent.
            KtvUserPlayer userPlayer = KtvMusicPlayer.getInstance().getUserPlayer(seat.getUser().getAccId());
            String preStatus = userPlayer != null ? userPlayer.getStatus() : "";
            String playStatus = userPlayer != null ? userPlayer.getPlayStatus() : "";
            // Status "1" shows the music background. Play status "2" then shows the pause badge
            // and a transparent background and stops the spin. Any other play status shows the
            // sing badge and the music background and spins the avatar.
            if (TextUtils.equals("1", preStatus)) {
                songMusicAnimView.setVisibility(VISIBLE);
                if (!TextUtils.equals(playStatus, "2")) {
                    roleNumImage.setImageResource(R.drawable.ic_ktv_seat_sing);
                    ImageLoader.loadResourceImage(songMusicAnimView, ResourceUtils2.getDrawableResId(R.drawable.ic_song_music_bg));
                    startTurnAnimation();
                } else {
                    roleNumImage.setImageResource(R.drawable.ic_ktv_seat_pause);
                    ImageLoader.loadResourceImage(songMusicAnimView, ResourceUtils2.getDrawableResId(R.drawable.trans_1px));
                    stopTurnAnimation();
                }
            } else {
                // Status "2" only swaps in the prepare badge. Every other status keeps the
                // transparent badge set at the top.
                if (TextUtils.equals("2", preStatus)) {
                    roleNumImage.setImageResource(R.drawable.ic_ktv_seat_prepare);
                }
                songMusicAnimView.setVisibility(GONE);
                stopTurnAnimation();
            }
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            loadHeadImage(seat.getUser().getHeadFrame());
            refreshGold();
            if (seat.isCloseSpeak()) {
                showEmpty();
            }
            // Only the local user's own seat drives its local audio stream, matched by comparing
            // XMParams.getAccountId() with the seat's accId.
            if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
                setSelfEnableLocalAudioStream(seat.isCloseSpeak());
            }
            // The mute flag and the mask both follow isCloseSpeak. getClosedSpeak() equal to 2
            // selects the super-mute icon, and any other closed value selects the normal mute
            // icon.
            voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
            if (seat.isCloseSpeak()) {
                maskView.setVisibility(View.VISIBLE);
                if (seat.getClosedSpeak() == 2) {
                    voiceFlagView.setImageResource(R.drawable.ic_auction_normal_voice_mike_super_mute);
                } else {
                    voiceFlagView.setImageResource(R.drawable.ic_auction_normal_voice_mike_mute);
                }
            }
        }
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_ktv_compere_seat_view, this, true);

        roleNumImage = findViewById(R.id.ivRoleNum);
        maskView = findViewById(R.id.viewMask);
        songMusicAnimView = findViewById(R.id.ivSongMusicAnim);
        // Black at alpha 0x4d. GradientDrawable limits the corner radius to half the shorter side,
        // so the 360dp value rounds the mask fully.
        GradientDrawable gradientDrawable = DrawableUtils.createSolidDrawable(0x4d000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(gradientDrawable);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The voice wave ring grows from a 13dp to a 26dp radius. The animator is built only after
        // super.initViews() has run.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(13));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(26));
        initTurnAnimator();
    }


    public void startTurnAnimation() {
        try {
            // The tag holds a Boolean flag, and a missing or non-Boolean tag counts as not
            // running. So the first call starts the animator, and later calls do nothing until
            // stopTurnAnimation clears the flag.
            Object object = getTag(R.id.seat_ktv_cache_turn_anim);
            boolean isStartTurn = object instanceof Boolean ? (Boolean) object : false;
            if (!isStartTurn) {
                turnAnimator.start();
                setTag(R.id.seat_ktv_cache_turn_anim, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTurnAnimation() {
        try {
            // The flag is cleared before end(), so even if end() throws, the next start call is
            // not blocked. end() jumps the avatar to 360 degrees, which looks the same as 0.
            setTag(R.id.seat_ktv_cache_turn_anim, false);
            turnAnimator.end();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
