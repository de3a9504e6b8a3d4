/*
 * Renders the compere seat of an auction room. inflateLayout builds the layout, fixes the role
 * icon and gives the mask a round translucent background, and initViews narrows the voice wave.
 * bindSeat then repaints the name, avatar, head frame, gold and mute state from a Seat. Each bind
 * hides the mask first, so only a closed-mic occupant shows it again.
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
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

public class AudioAuctionSeatViewCompere extends SeatView {

    private View maskView;

    public AudioAuctionSeatViewCompere(Context context) {
        super(context);
    }

    public AudioAuctionSeatViewCompere(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioAuctionSeatViewCompere(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        this.seatPosition = position;
        this.seat = seat;
        // Reset to the unmuted look first. Only the closed-mic branch below turns the mask back
        // on, so a view rebound to another seat never keeps the previous mask.
        maskView.setVisibility(GONE);
        if (seat.isNoUser()) {
            // An empty seat passes an empty frame URL. The avatar gets a lock placeholder when the
            // seat is locked and the compere placeholder otherwise.
            loadHeadImage("");
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            // 0x99FFFFFF is white at 153 of 255 alpha (about 60%), so the waiting label reads
            // dimmer than an occupant's pure white name.
            nickNameView.setTextColor(0x99FFFFFF);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_compere_default);
            }
            refreshGold();
            showEmpty();
            voiceFlagView.setVisibility(GONE);
        } else {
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
                setSelfEnableLocalAudioStream(seat.isCloseSpeak());
            }
            voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
            if (seat.isCloseSpeak()) {
                maskView.setVisibility(VISIBLE);
                // A closedSpeak of 2 selects the super-mute icon. Any other closed value gets the
                // plain mute icon.
                if (seat.getClosedSpeak() == 2) {
                    voiceFlagView.setImageResource(R.drawable.ic_auction_compere_voice_mike_super_mute);
                } else {
                    voiceFlagView.setImageResource(R.drawable.ic_auction_compere_voice_mike_mute);
                }
            }
        }
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_auction_compere_seat_view, this, true);
        ImageView ivRoleNum = findViewById(R.id.ivRoleNum);
        ivRoleNum.setImageResource(R.drawable.ic_ktv_seat_compere);
        maskView = findViewById(R.id.viewMask);
        // The mask is black at 0x4D alpha (77 of 255, about 30%). GradientDrawable caps the corner
        // radius at half the shorter side, so 360dp makes the mask fully rounded.
        GradientDrawable gradientDrawable = DrawableUtils.createRoundDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(gradientDrawable);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // These run after super.initViews, so the compere's smaller wave of 13dp to 26dp replaces
        // whatever radii the base set.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(13));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(26));
    }

}
