/*
 * Renders one ordinary guest seat in the love room, with a numbered, sex-dependent position badge
 * beside the nickname and the seat's heat value in the gold view. bindSeat first resets the mask
 * and the leave label, refreshes the heat through updateSeat, and then fills either the empty or
 * the occupied state. For an occupied seat, setSeat chooses between the left-seat and muted
 * displays and passes that choice to the local audio stream for the current account.
 * setMaskFrameVisible toggles a separate frame overlay that bindSeat does not touch.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

/**
 * 爱情岛房间，大综合语音房 麦位view
 */
public class AudioLoveSeatViewSmallPairs extends SeatView {

    /**
     * Dimming overlay shown while the occupant is muted or has left.
     */
    private View maskView;
    /**
     * Label shown only when the occupant has left the seat.
     */
    private TextView leaveTextView;
    /**
     * Frame overlay controlled only through setMaskFrameVisible.
     */
    private View maskFrameView;

    public AudioLoveSeatViewSmallPairs(Context context) {
        super(context);
    }

    public AudioLoveSeatViewSmallPairs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveSeatViewSmallPairs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Badge for an occupied seat. Index 0 to 7 picks icons 1 to 8: man icons when sex is exactly
     * "1", and woman icons for anything else, including null. An index outside 0 to 7 falls to the
     * default branch and gets icon 1. Example: index 5 with sex "1" gives ic_seat_man_position_6.
     */
    private int getSeatDrawable(int position, String sex) {
        boolean isMale = TextUtils.equals(sex, "1");

        switch (position) {
            default:
            case 0:
                return isMale ? R.drawable.ic_seat_man_position_1 : R.drawable.ic_seat_woman_position_1;
            case 1:
                return isMale ? R.drawable.ic_seat_man_position_2 : R.drawable.ic_seat_woman_position_2;
            case 2:
                return isMale ? R.drawable.ic_seat_man_position_3 : R.drawable.ic_seat_woman_position_3;
            case 3:
                return isMale ? R.drawable.ic_seat_man_position_4 : R.drawable.ic_seat_woman_position_4;
            case 4:
                return isMale ? R.drawable.ic_seat_man_position_5 : R.drawable.ic_seat_woman_position_5;
            case 5:
                return isMale ? R.drawable.ic_seat_man_position_6 : R.drawable.ic_seat_woman_position_6;
            case 6:
                return isMale ? R.drawable.ic_seat_man_position_7 : R.drawable.ic_seat_woman_position_7;
            case 7:
                return isMale ? R.drawable.ic_seat_man_position_8 : R.drawable.ic_seat_woman_position_8;
        }
    }

    /**
     * Badge for an empty seat, where there is no sex to read. Indexes 0 to 3 use the woman icons
     * and 4 to 7 the man icons, and an out-of-range index falls back to icon 1.
     */
    private int getPositionDrawable(int position) {
        switch (position) {
            default:
            case 0:
                return R.drawable.ic_seat_woman_position_1;
            case 1:
                return R.drawable.ic_seat_woman_position_2;
            case 2:
                return R.drawable.ic_seat_woman_position_3;
            case 3:
                return R.drawable.ic_seat_woman_position_4;
            case 4:
                return R.drawable.ic_seat_man_position_5;
            case 5:
                return R.drawable.ic_seat_man_position_6;
            case 6:
                return R.drawable.ic_seat_man_position_7;
            case 7:
                return R.drawable.ic_seat_man_position_8;

        }
    }

    @Override
    public void bindSeat(int seatPosition, Seat seat) {
        this.seat = seat;
        maskView.setVisibility(GONE);
        leaveTextView.setVisibility(GONE);
        nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.trans_1px, 0, 0, 0);
        // Runs before the branch so the gold view shows this seat's heat before the empty or
        // occupied display is chosen.
        updateSeat(seat);
        if (seat.isNoUser()) {// 无用户时
            loadHeadImage("");
            // Seat positions are 1-based, so position 1 maps to index 0 of the badge table.
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getPositionDrawable(seat.getPosition() - 1), 0, 0, 0);
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_normal_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_normal_default);
            }
            showEmpty();
            voiceFlagView.setVisibility(GONE);
        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getSeatDrawable(seat.getPosition() - 1, seat.getUser().getSex()), 0, 0, 0);
            ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            loadHeadImage(seat.getUser().getHeadFrame());
            setSeat(seat);
        }
    }

    @Override
    public void setSeat(Seat seat) {
        // Leaving takes precedence over muting throughout this method. A departed occupant's seat
        // is shown empty, the local stream gets true, and the leave label replaces the voice flag.
        if (seat.isCloseSpeak() || seat.isUserLeave()) {
            showEmpty();
        }

        if (TextUtils.equals(XMParams.getAccountId(),seat.getUser().getAccId())) {
            setSelfEnableLocalAudioStream(seat.isUserLeave() ? true : seat.isCloseSpeak());
        }
        if(seat.isUserLeave()){
            leaveTextView.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
            voiceFlagView.setVisibility(GONE);
        }
        else {
            voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
            if (seat.isCloseSpeak()) {
                maskView.setVisibility(VISIBLE);
                // A closedSpeak value of 2 selects the super-mute icon, and other closed values
                // select the normal one.
                if (seat.getClosedSpeak() == 2) {
                    voiceFlagView.setImageResource(R.drawable.ic_auction_normal_voice_mike_super_mute);
                } else {
                    voiceFlagView.setImageResource(R.drawable.ic_auction_normal_voice_mike_mute);
                }
            }
        }
    }
    /**
     * 设置蒙层是否可见
     */
    public void setMaskFrameVisible(boolean visibility) {
        maskFrameView.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void updateSeat(Seat seat) {
        // Heat is "0" for an empty seat or a blank heat value; otherwise it is the seat's own
        // string, for example "520".
        String pairHeat = seat.isNoUser() ? "0" : StringUtils2.isBlank(seat.getHeatBeatValue()) ? "0" : seat.getHeatBeatValue();
        // An occupied seat whose text already equals the new heat skips the write. An empty seat
        // always writes "0".
        if (!seat.isNoUser() && TextUtils.equals(goldView.getText(), pairHeat)) {
            return;
        }
        goldView.setText(pairHeat);

    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_love_small_seat_view, this, true);
        maskView = findViewById(R.id.viewMask);
        leaveTextView = findViewById(R.id.tv_user_leave);
        maskFrameView = findViewById(R.id.viewMaskFrame);

        // Same translucent black overlay (alpha 0x4d) as the host seat.
        GradientDrawable gradientDrawable = DrawableUtils.createSolidDrawable(0x4d000000
                , DensityUtils.dpIntToPx(360));
        maskView.setBackground(gradientDrawable);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Same 13dp to 26dp wave range as the host seat.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(13));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(26));
    }
}
