/*
 * Draws one ordinary seat in a burst room, including the marker showing which seat an occupant has
 * burst onto. bindSeat fills the position badge, name, avatar and frame. For an occupied seat it
 * sends gold through updateSeat and mute or leave state through setSeat, which can also be called
 * on its own. updateBurstState takes the stage and a seat-id map, and it reads the local user's
 * seat from ChatRoomState. From these it picks the target's position icon, an unburst icon, a
 * prompt icon or a blank. The mask and burst views are protected so subclasses can restyle them.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.LinkedHashMap;

public class AudioBurstSeatViewNormal extends SeatView {

    protected View maskView;
    protected ImageView burstImage;
    protected ImageView selfBurstView;

    public AudioBurstSeatViewNormal(Context context) {
        super(context);
    }

    public AudioBurstSeatViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioBurstSeatViewNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps the zero-based seat position to a one-based badge: position 3 gives ic_seat_position_4.
     * Position 0 and any value outside 1..7 fall through to badge 1.
     */
    private int getPositionDrawable(int position) {
        int positionDrawable = R.drawable.ic_seat_position_1;
        switch (position) {
            case 1:
                positionDrawable = R.drawable.ic_seat_position_2;
                break;
            case 2:
                positionDrawable = R.drawable.ic_seat_position_3;
                break;
            case 3:
                positionDrawable = R.drawable.ic_seat_position_4;
                break;
            case 4:
                positionDrawable = R.drawable.ic_seat_position_5;
                break;
            case 5:
                positionDrawable = R.drawable.ic_seat_position_6;
                break;
            case 6:
                positionDrawable = R.drawable.ic_seat_position_7;
                break;
            case 7:
                positionDrawable = R.drawable.ic_seat_position_8;
                break;
        }
        return positionDrawable;
    }

    /**
     * The argument is the target seat's getPosition value, and the cases run 2..8, unlike
     * getPositionDrawable. Every other value shows ic_burst_1, including 1, 0 and negatives.
     */
    private void setBurstIcon(int burstSeat) {//1~8
        switch (burstSeat) {
            case 2:
                burstImage.setImageResource(R.drawable.ic_burst_2);
                break;
            case 3:
                burstImage.setImageResource(R.drawable.ic_burst_3);
                break;
            case 4:
                burstImage.setImageResource(R.drawable.ic_burst_4);
                break;
            case 5:
                burstImage.setImageResource(R.drawable.ic_burst_5);
                break;
            case 6:
                burstImage.setImageResource(R.drawable.ic_burst_6);
                break;
            case 7:
                burstImage.setImageResource(R.drawable.ic_burst_7);
                break;
            case 8:
                burstImage.setImageResource(R.drawable.ic_burst_8);
                break;
            default:
                burstImage.setImageResource(R.drawable.ic_burst_1);
                break;
        }
    }

    /**
     * A 1px transparent drawable hides both markers without touching their visibility.
     */
    private void hideBurstIcons() {
        burstImage.setImageResource(R.drawable.trans_1px);
        selfBurstView.setImageResource(R.drawable.trans_1px);
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        this.seatPosition = position;
        this.seat = seat;
        // Per-bind reset: the mask is hidden, the nickname icon blanked and the gold icon set
        // before either branch runs. This keeps a reused view from carrying the previous seat's
        // look.
        maskView.setVisibility(GONE);
        nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.trans_1px, 0, 0, 0);
        goldView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_chat_room_seat_gold, 0, 0, 0);
        if (seat.isNoUser()) {
            loadHeadImage("");
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getPositionDrawable(position), 0, 0, 0);
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_normal_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_normal_default);
            }
            // An empty seat shows a literal "0" rather than calling refreshGold.
            goldView.setText("0");
            showEmpty();
            voiceFlagView.setVisibility(GONE);
        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getPositionDrawable(position), 0, 0, 0);
            ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            //显示头像挂件
            loadHeadImage(seat.getUser().getHeadFrame());
            // Gold goes through updateSeat and mute or leave state through setSeat. Both binding
            // and later single updates share that logic.
            updateSeat(seat);
            setSeat(seat);
        }
    }

    @Override
    public void setSeat(Seat seat) {
        // Precondition: the seat has a user, because getUser() is read below without a check. A
        // user who left gets the empty look, but the mute icon and mask follow isCloseSpeak alone.
        if (seat.isCloseSpeak() || seat.isUserLeave()) {
            showEmpty();
        }
        //开启闭麦后本地关闭推流
        if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
            // Leaving forces true whatever the mic flag says. Otherwise the closed-mic flag is
            // passed through. For example, left with an open mic passes true, and present with a
            // closed mic also passes true.
            setSelfEnableLocalAudioStream(seat.isUserLeave() ? true : seat.isCloseSpeak());
        }
        voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
        if (seat.isCloseSpeak()) {
            maskView.setVisibility(VISIBLE);
            // A closedSpeak of 2 picks the super-mute icon. Any other closed value gets the plain
            // mute icon.
            if (seat.getClosedSpeak() == 2) {
                voiceFlagView.setImageResource(R.drawable.ic_love_normal_voice_mike_super_mute);
            } else {
                voiceFlagView.setImageResource(R.drawable.ic_love_normal_voice_mike_mute);
            }
        }
    }

    /**
     * The positions map looks up a seat id and yields another seat id, the target. An empty seat
     * or stage "0" clears both markers, and stage "1" draws them. Any other stage leaves the
     * markers as they were.
     */
    public void updateBurstState(String stage, LinkedHashMap<String, String> positions, Seat seat) {
        if (seat.isNoUser() || TextUtils.equals(stage, "0")) {
            hideBurstIcons();
        } else if (TextUtils.equals(stage, "1")) {
            // With no entry for this seat, burstSeatId is null and getSeatById decides the result.
            // Whenever burstSeat ends up null, the seat shows ic_unburst.
            String burstSeatId = positions.get(seat.getSeatId());
            Seat burstSeat = ChatRoomState.getInstance().getSeatById(burstSeatId);
            Seat mySeat = ChatRoomState.getInstance().getMySeat();
            // A viewer with no seat, or the compere, sees every seat's target openly and never
            // gets the self marker.
            if (mySeat == null || mySeat.isCompere()) {
                selfBurstView.setImageResource(R.drawable.trans_1px);
                if (burstSeat != null) {
                    setBurstIcon(burstSeat.getPosition());
                } else {
                    burstImage.setImageResource(R.drawable.ic_unburst);
                }
            } else {
                // A seated non-compere sees targets only once their own map entry resolves to a
                // seat, that is, after they have picked one.
                String mySeatId = positions.get(mySeat.getSeatId());
                Seat myBurstSeat = ChatRoomState.getInstance().getSeatById(mySeatId);
                if (myBurstSeat != null) {
                    if (burstSeat != null) {
                        setBurstIcon(burstSeat.getPosition());
                    } else {
                        burstImage.setImageResource(R.drawable.ic_unburst);
                    }
                    // Only the seat the local user picked shows ic_self_burst. If my entry maps to
                    // seat B, B's view gets the marker and every other view blanks it.
                    if (TextUtils.equals(myBurstSeat.getSeatId(), seat.getSeatId())) {
                        selfBurstView.setImageResource(R.drawable.ic_self_burst);
                    } else {
                        selfBurstView.setImageResource(R.drawable.trans_1px);
                    }
                } else {
                    selfBurstView.setImageResource(R.drawable.trans_1px);
                    // Before the local user picks, their own seat stays blank and every other
                    // occupied seat shows the ic_burst_ta prompt.
                    if (TextUtils.equals(mySeat.getSeatId(), seat.getSeatId())) {
                        burstImage.setImageResource(R.drawable.trans_1px);
                    } else {
                        burstImage.setImageResource(R.drawable.ic_burst_ta);
                    }
                }
            }
        }
    }

    @Override
    public void updateSeat(Seat seat) {
        // Gold is the only data this class refreshes on an update. Mute state goes through setSeat
        // instead.
        refreshGold();
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_burst_seat_view, this, true);
        maskView = findViewById(R.id.viewMask);
        // The layout's ivRoleNum view serves as the burst marker, so both the compere subclass and
        // updateBurstState write to it.
        burstImage = findViewById(R.id.ivRoleNum);
        selfBurstView = findViewById(R.id.iv_self_burst);
        // A 30% black mask whose oversized corner radius makes it fully rounded.
        GradientDrawable gradientDrawable = DrawableUtils.createRoundDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(gradientDrawable);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These are applied after super.initViews so they win. The compere subclass does not
        // override initViews, so it inherits this 28dp to 45dp wave.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(28));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(45));
    }
}
