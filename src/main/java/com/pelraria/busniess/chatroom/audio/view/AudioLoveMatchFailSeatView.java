/*
 * Draws one seat of the love-match fail row: an avatar, a nickname with a position-and-gender
 * icon, a heat value, and overlays for muted or departed users. bindSeat resets the mask, the
 * leave label and the nickname icon. It then takes one of three paths: empty seat, present user,
 * or user who has left. Each path picks its icon from a switch on the zero-based position.
 * refreshGold is overridden to show the seat's heat value, or "0".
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

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class AudioLoveMatchFailSeatView extends SeatView {

    /**
     * Translucent rounded mask over the avatar, shown for muted or departed users.
     */
    private View maskView;
    /**
     * Label shown only when the seated user has left.
     */
    private TextView userLeaveText;

    public AudioLoveMatchFailSeatView(Context context) {
        super(context);
    }

    public AudioLoveMatchFailSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveMatchFailSeatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Maps a zero-based position to a position icon. Sex "1" picks the man set, and any other
     * value, including null, picks the woman set. Positions 1 to 7 give icons 2 to 8, while 0 or
     * any out-of-range value falls to icon 1. Example: seat position 3 arrives as 2, and a male
     * user gets ic_seat_small_man_position_3.
     */
    private int getSeatIconByGender(int pos, String sex) {
        int icon;
        boolean isMale = TextUtils.equals(sex, "1");
        switch (pos) {
            case 1:
                icon = isMale ? R.drawable.ic_seat_small_man_position_2 : R.drawable.ic_seat_small_woman_position_2;
                break;
            case 2:
                icon = isMale ? R.drawable.ic_seat_small_man_position_3 : R.drawable.ic_seat_small_woman_position_3;

                break;
            case 3:
                icon = isMale ? R.drawable.ic_seat_small_man_position_4 : R.drawable.ic_seat_small_woman_position_4;
                break;
            case 4:
                icon = isMale ? R.drawable.ic_seat_small_man_position_5 : R.drawable.ic_seat_small_woman_position_5;
                break;
            case 5:
                icon = isMale ? R.drawable.ic_seat_small_man_position_6 : R.drawable.ic_seat_small_woman_position_6;
                break;
            case 6:
                icon = isMale ? R.drawable.ic_seat_small_man_position_7 : R.drawable.ic_seat_small_woman_position_7;
                break;
            case 7:
                icon = isMale ? R.drawable.ic_seat_small_man_position_8 : R.drawable.ic_seat_small_woman_position_8;
                break;
            default:
                icon = isMale ? R.drawable.ic_seat_small_man_position_1 : R.drawable.ic_seat_small_woman_position_1;
                break;

        }
        return icon;
    }

    /**
     * Same position mapping for empty seats, but each slot has a fixed gender. Positions 0 to 3,
     * and any out-of-range value, use the woman icons; positions 4 to 7 use the man icons.
     * Example: seat position 6 arrives as 5 and gets ic_seat_small_man_position_6.
     */
    private int getEmptySeatIcon(int pos) {
        int icon;
        switch (pos) {
            case 1:
                icon = R.drawable.ic_seat_small_woman_position_2;
                break;
            case 2:
                icon = R.drawable.ic_seat_small_woman_position_3;

                break;
            case 3:
                icon = R.drawable.ic_seat_small_woman_position_4;
                break;
            case 4:
                icon = R.drawable.ic_seat_small_man_position_5;
                break;
            case 5:
                icon = R.drawable.ic_seat_small_man_position_6;
                break;
            case 6:
                icon = R.drawable.ic_seat_small_man_position_7;
                break;
            case 7:
                icon = R.drawable.ic_seat_small_man_position_8;
                break;
            default:
                icon = R.drawable.ic_seat_small_woman_position_1;
                break;

        }
        return icon;
    }


    @Override
    public void bindSeat(int seatPosition, Seat seat) {
        // seat is stored first because refreshGold, overridden below, reads it.
        this.seat = seat;
        maskView.setVisibility(GONE);
        userLeaveText.setVisibility(GONE);
        // Clears the nickname icon with a transparent 1px image. Both branches below then set
        // their own icon.
        nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.trans_1px, 0, 0, 0);
        if (seat.isNoUser()) {
            loadHeadImage("");
            // getPosition() is treated as one-based, so it is shifted down by one to index the
            // icon switch.
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getEmptySeatIcon(seat.getPosition() - 1), 0, 0, 0);
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99ffffff);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_normal_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_normal_default);
            }
            refreshGold();
            showEmpty();
        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getSeatIconByGender(seat.getPosition() - 1, seat.getUser().getSex()), 0, 0, 0);
            ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            loadHeadImage(seat.getUser().getHeadFrame());
            refreshGold();
            if (seat.isCloseSpeak()) {
                showEmpty();
            }
            if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
                setSelfEnableLocalAudioStream(seat.isCloseSpeak());
            }
            // Present user: the mute flag and the mask follow isCloseSpeak, and getClosedSpeak()
            // == 2 picks the super-mute icon. The early return keeps the final line from hiding
            // the mute flag.
            if (!seat.isUserLeave()) {
                voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
                if (seat.isCloseSpeak()) {
                    maskView.setVisibility(View.VISIBLE);
                    if (seat.getClosedSpeak() == 2) {
                        voiceFlagView.setImageResource(R.drawable.ic_auction_normal_voice_mike_super_mute);
                    } else {
                        voiceFlagView.setImageResource(R.drawable.ic_auction_normal_voice_mike_mute);
                    }
                }
                return;
            } else {
                // Departed user: the leave label and the mask are shown. Control then falls
                // through and hides the mute flag, whatever the speaking state.
                userLeaveText.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.VISIBLE);
            }
        }
        // Reached only for empty seats and departed users.
        voiceFlagView.setVisibility(GONE);
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_love_match_fail_seat_view, this, true);
        maskView = findViewById(R.id.viewMask);
        userLeaveText = (TextView) findViewById(R.id.tv_user_leave);
        // Black at alpha 0x4d with a 360dp radius. GradientDrawable limits the radius to half the
        // shorter side, so the mask is fully rounded.
        GradientDrawable gradientDrawable = DrawableUtils.createSolidDrawable(0x4d000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(gradientDrawable);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Wave ring grows from a 13dp to a 25dp radius.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(13));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(25));
    }

    @Override
    protected void refreshGold() {
        // Empty seats show "0". Occupied seats show the heat value, or "0" when it is blank.
        if (seat.isNoUser()) {
            goldView.setText("0");
        } else {
            goldView.setText(StringUtils2.isBlank(seat.getHeatBeatValue()) ? "0" : seat.getHeatBeatValue());
        }
    }
}
