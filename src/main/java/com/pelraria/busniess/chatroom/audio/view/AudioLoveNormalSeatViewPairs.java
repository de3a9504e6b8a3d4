/*
 * Renders a seat in the paired layout of the matchmaking room, with avatar, frame, nickname, a
 * heart-beat counter, mute overlays and an away label. bindSeat clears the overlays, calls
 * updateSeat for the counter, then fills either the empty or the occupied state and calls setSeat
 * for occupied seats. Icons come from the seat's own 1-based position, not the pos argument, and
 * the heart-beat value comes from the Seat itself. setMaskFrameVisible lets the caller highlight a
 * seat at any time, apart from binding.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class AudioLoveNormalSeatViewPairs extends SeatView {

    private View maskView;
    /**
     * Frame overlay; it is shown or hidden only through setMaskFrameVisible, never by binding.
     */
    private View maskFrameView;
    /**
     * Label shown only while the seated user has left; bindSeat hides it on every bind.
     */
    private TextView userLeaveView;

    public AudioLoveNormalSeatViewPairs(@NonNull Context context) {
        super(context);
    }

    public AudioLoveNormalSeatViewPairs(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveNormalSeatViewPairs(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps a 0-based seat index to position icons 1 to 8, with man icons only for Sex exactly "1";
     * index 2 with "2" gives ic_seat_woman_position_3, and out-of-range indices give position 1.
     */
    private int getSeatIconRes(int pos, String Sex) {
        boolean isBoy = TextUtils.equals(Sex, "1");
        @DrawableRes int resId;
        switch (pos) {
            case 1:
                resId = isBoy ? R.drawable.ic_seat_man_position_2 : R.drawable.ic_seat_woman_position_2;
                break;
            case 2:
                resId = isBoy ? R.drawable.ic_seat_man_position_3 : R.drawable.ic_seat_woman_position_3;
                break;
            case 3:
                resId = isBoy ? R.drawable.ic_seat_man_position_4 : R.drawable.ic_seat_woman_position_4;
                break;
            case 4:
                resId = isBoy ? R.drawable.ic_seat_man_position_5 : R.drawable.ic_seat_woman_position_5;
                break;
            case 5:
                resId = isBoy ? R.drawable.ic_seat_man_position_6 : R.drawable.ic_seat_woman_position_6;
                break;
            case 6:
                resId = isBoy ? R.drawable.ic_seat_man_position_7 : R.drawable.ic_seat_woman_position_7;
                break;
            case 7:
                resId = isBoy ? R.drawable.ic_seat_man_position_8 : R.drawable.ic_seat_woman_position_8;
                break;
            case 0:
            default:
                resId = isBoy ? R.drawable.ic_seat_man_position_1 : R.drawable.ic_seat_woman_position_1;
                break;
        }
        return resId;
    }

    /**
     * Indices 0 to 3 give woman icons 1 to 4 and 4 to 7 give man icons 5 to 8, whatever the sex;
     * unknown indices give woman position 1.
     */
    private int getWaitSeatIconRes(int pos) {
        @DrawableRes int resId;
        switch (pos) {
            case 1:
                resId = R.drawable.ic_seat_woman_position_2;
                break;
            case 2:
                resId = R.drawable.ic_seat_woman_position_3;
                break;
            case 3:
                resId = R.drawable.ic_seat_woman_position_4;
                break;
            case 4:
                resId = R.drawable.ic_seat_man_position_5;
                break;
            case 5:
                resId = R.drawable.ic_seat_man_position_6;
                break;
            case 6:
                resId = R.drawable.ic_seat_man_position_7;
                break;
            case 7:
                resId = R.drawable.ic_seat_man_position_8;
                break;
            case 0:
            default:
                resId = R.drawable.ic_seat_woman_position_1;
                break;
        }
        return resId;
    }

    /**
     * The pos argument is not used; icons come from seat.getPosition() - 1, so position 1 maps to
     * index 0.
     */
    @Override
    public void bindSeat(final int pos, final Seat seat) {
        this.seat = seat;
        // 先初始化成待机状态，等待更新
        maskView.setVisibility(GONE);
        // Both overlays are reset first, because setSeat only ever turns them on.
        userLeaveView.setVisibility(GONE);
        nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.trans_1px, 0, 0, 0);

        // The counter is updated before the branch, so an empty seat is reset to "0" here too.
        updateSeat(seat);
        if (seat.isNoUser()) {
            loadHeadImage("");
            // A seat at getPosition 5 gets index 4 and the wait icon ic_seat_man_position_5.
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getWaitSeatIconRes(seat.getPosition() - 1), 0, 0, 0);
            nickNameView.setText(ResourceUtils.getString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable
                        .ic_auction_seat_normal_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable
                        .ic_auction_seat_normal_default);
            }
            // Empty seats skip setSeat, so the voice flag is hidden here directly.
            showEmpty();
            voiceFlagView.setVisibility(GONE);

        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            String Sex = seat.getUser().getSex();
            // An occupied seat at position 5 with Sex "1" gets index 4 and ic_seat_man_position_5.
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getSeatIconRes(seat.getPosition() - 1, Sex), 0, 0, 0);
            ImageLoader.loadWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            loadHeadImage(seat.getUser().getHeadFrame());

            // Runs after the reset above, so its mask, leave label and voice flag survive this
            // bind.
            setSeat(seat);
        }
    }


    /**
     * Applies mute and leave state to an occupied seat; it reads seat.getUser(), so only the
     * occupied branch of bindSeat calls it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setSeat(final Seat seat) {
        // 关麦或离线
        if (seat.isCloseSpeak() || seat.isUserLeave()) {
            showEmpty();
        }
        // 是自己
        if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
            // 如果离线状态，应该是关闭麦克风采集的
            setSelfEnableLocalAudioStream(seat.isUserLeave() ? true : seat.isCloseSpeak());
        }


        // Leaving wins over muting: the seat shows the away label and mask and hides the voice
        // flag even if speaking is also closed.
        if(seat.isUserLeave()){
            userLeaveView.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
            voiceFlagView.setVisibility(GONE);
        }else {
            // A code of 2 from getClosedSpeak picks the stronger mute icon; other closed codes use
            // the normal mute icon.
            voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
            if (seat.isCloseSpeak()) {
                maskView.setVisibility(VISIBLE);
                voiceFlagView.setImageResource(seat.getClosedSpeak() == 2 ? R.drawable.ic_love_normal_voice_mike_super_mute :
                        R.drawable.ic_love_normal_voice_mike_mute);
            }
        }

    }

    /**
     * Shows or hides the frame overlay; binding never changes it, so it stays as set until the
     * next call.
     */
    public void setMaskFrameVisible(boolean visible){
        maskFrameView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Sets the heart-beat counter from the Seat instead of a shared map.
     */
    @Override
    public void updateSeat(Seat seat) {
        // Empty seats and blank values both show "0"; otherwise the raw string is used, so a value
        // "17" shows 17.
        String heatvalue = seat.isNoUser() ? "0" : StringUtils2.isBlank(seat.getHeatBeatValue()) ? "0" : seat.getHeatBeatValue();

        // 空座位总是重置，有人时只在数值变化时刷新
        if (seat.isNoUser() || !TextUtils.equals(goldView.getText(), heatvalue)) {
            // TextUtils.equals compares the text content, so with "17" on screen and a value of
            // "17" nothing is set and no relayout happens.
            goldView.setText(heatvalue);
        }
    }

    /**
     * Inflates the paired-seat layout into this view and keeps the mask, frame and away label
     * views.
     */
    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_love_4_pairs_seat_view, this, true);
        maskView = findViewById(R.id.viewMask);
        maskFrameView = findViewById(R.id.viewMaskFrame);
        userLeaveView = findViewById(R.id.tv_user_leave);
        // Mask background uses translucent black 0x4D000000 and a 360dp value converted to pixels.
        GradientDrawable gradientDrawable = DrawableUtils.createRoundDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(gradientDrawable);
    }


    /**
     * After the base setup the speaking wave is set to grow from 28dp to 40dp.
     */
    @Override
    protected void initViews() {
        super.initViews();
        waveView.setInitialRadius(DensityUtils.dpIntToPx(28));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(40));
    }




}
