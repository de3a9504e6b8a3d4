/*
 * Renders a large seat in the paired matchmaking layout: avatar, frame, nickname, a heart-beat
 * counter, mute overlays and an away label. bindSeat resets the overlays, updates the counter from
 * the Seat, fills the empty or occupied state, and calls setSeat last for occupied seats. Icons
 * come from the seat's 1-based getPosition, and the pos argument is ignored. The frame overlay is
 * driven only by setMaskFrameVisible, and the speaking wave keeps the base class sizes, since
 * initViews is not overridden.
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

public class AudioLoveSeatViewBigPairs extends SeatView {

    private View maskView;
    private TextView userLeaveView;
    /**
     * Frame overlay that only setMaskFrameVisible changes; rebinding leaves it as it is.
     */
    private View maskFrameView;

    public AudioLoveSeatViewBigPairs(@NonNull Context context) {
        super(context);
    }

    public AudioLoveSeatViewBigPairs(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveSeatViewBigPairs(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Index 0 to 7 maps to position icons 1 to 8; Sex "1" selects man icons and anything else,
     * null included, selects woman icons; index 7 with "1" gives ic_seat_man_position_8.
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
     * The wait icon depends only on the index: 0 to 3 are woman icons 1 to 4, 4 to 7 are man icons
     * 5 to 8, and other values give woman position 1.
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
     * Recycles the view for a seat: the mask and away label are hidden first, because setSeat only
     * shows them.
     */
    @Override
    public void bindSeat(final int pos, final Seat seat) {
        this.seat = seat;
        // 先初始化成待机状态，等待更新
        maskView.setVisibility(GONE);
        userLeaveView.setVisibility(GONE);
        nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.trans_1px, 0, 0, 0);
        // The counter is refreshed before the branch, so empty seats also get "0".
        updateSeat(seat);
        if (seat.isNoUser()) {
            loadHeadImage("");
            // getPosition is 1-based here; position 1 gives index 0 and ic_seat_woman_position_1.
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getWaitSeatIconRes(seat.getPosition()-1), 0, 0, 0);
            nickNameView.setText(ResourceUtils.getString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable
                        .ic_auction_seat_normal_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable
                        .ic_auction_seat_normal_default);
            }
            showEmpty();
            voiceFlagView.setVisibility(GONE);

        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            // A seat at position 4 whose user's sex is not "1" gets index 3 and
            // ic_seat_woman_position_4.
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getSeatIconRes(seat.getPosition()-1, seat.getUser().getSex()), 0, 0, 0);
            ImageLoader.loadWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            loadHeadImage(seat.getUser().getHeadFrame());
            setSeat(seat);
        }
    }

    /**
     * Applies mute and leave state; it reads the seat's user, so bindSeat calls it only for
     * occupied seats.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setSeat(final Seat seat) {
        // 关麦或离线
        if(seat.isCloseSpeak() || seat.isUserLeave()){
            showEmpty();
        }
        // 是自己
        if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
            // 如果离线状态，应该是关闭麦克风采集的
            setSelfEnableLocalAudioStream(seat.isUserLeave() ? true  : seat.isCloseSpeak());

        }

        // A departed user gets the away label and mask and no voice flag, even when speaking is
        // also closed.
        if(seat.isUserLeave()){
            userLeaveView.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
            voiceFlagView.setVisibility(GONE);
        }else {
            voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
            if (seat.isCloseSpeak()) {
                maskView.setVisibility(VISIBLE);
                // This layout uses the ic_auction mute icons; a code of 2 picks the stronger one.
                voiceFlagView.setImageResource(seat.getClosedSpeak() == 2 ? R.drawable.ic_auction_voice_mike_super_mute :
                        R.drawable.ic_auction_voice_mike_mute);
            }
        }

    }

    /**
     * Shows or hides the frame overlay; the state holds until the next call.
     */
    public void setMaskFrameVisible(boolean visible){
        maskFrameView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Reads the heart-beat value from the Seat; empty seats and blank values show "0".
     */
    @Override
    public void updateSeat(Seat seat) {
        // For a seat with value "8" the result is "8"; a null or blank value, or no user, gives
        // "0".
        String heatvalue = seat.isNoUser() ? "0" : StringUtils2.isBlank(seat.getHeatBeatValue()) ? "0" : seat.getHeatBeatValue();
        // 空座位总是重置，有人时只在数值变化时刷新
        if (seat.isNoUser() || !TextUtils.equals(goldView.getText(), heatvalue)) {
            goldView.setText(heatvalue);
        }
    }

    /**
     * Inflates the large-seat layout into this view and keeps the mask, frame and away label
     * views.
     */
    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_love_big_seat_view, this, true);
        maskView = findViewById(R.id.viewMask);
        maskFrameView = findViewById(R.id.viewMaskFrame);
        userLeaveView = findViewById(R.id.tv_user_leave);
        // The mask background is translucent black 0x4D000000, built with a 360dp value converted
        // to pixels.
        GradientDrawable gradientDrawable = DrawableUtils.createRoundDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(gradientDrawable);
    }

}
