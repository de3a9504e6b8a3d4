/*
 * Draws the compere seat in auction mode. inflateLayout sets a fixed compere badge once, so
 * bindSeat only updates nickname, avatar, frame, gold and the mute state. For the local user's own
 * seat it passes isCloseSpeak() to setSelfEnableLocalAudioStream. Unlike the auction and relation
 * seats, it has no master or leave display.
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
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * 语音房拍卖模式 - 主持人麦位
 */
public class AudioAuctionRelationSeatViewCompere extends SeatView {

    /**
     * Round dim overlay, visible only while the seated user is muted.
     */
    private View maskView;

    public AudioAuctionRelationSeatViewCompere(Context context) {
        super(context);
    }

    public AudioAuctionRelationSeatViewCompere(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioAuctionRelationSeatViewCompere(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        seatPosition = position;
        this.seat = seat;
        // Hidden on every bind, and only the muted branch shows it again.
        maskView.setVisibility(GONE);
        if (seat.isNoUser()) {
            loadHeadImage("");
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            // Empty seats show a lock drawable or the compere-specific empty drawable, then always
            // end with showEmpty and a hidden mute icon.
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_lock_default);
            } else {
                // 主持人麦位 空闲
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_relation_seat_compere_default);
            }
            refreshGold();
            showEmpty();
            voiceFlagView.setVisibility(GONE);
        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            // The avatar uses the circle loader, without the extra styling arguments the auction
            // and relation seats pass.
            ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            loadHeadImage(seat.getUser().getHeadFrame());
            refreshGold();
            // Muting triggers showEmpty after gold is refreshed, as an empty seat does.
            if (seat.isCloseSpeak()) {
                showEmpty();
            }
            // Only on the local user's own seat (accId equal to XMParams.getAccountId()) is
            // isCloseSpeak() passed to the local stream call.
            if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
                setSelfEnableLocalAudioStream(seat.isCloseSpeak());
            }
            // Icon and mask both follow isCloseSpeak. closedSpeak 2 selects the compere super-mute
            // icon, and any other closed value selects the compere plain-mute icon.
            voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
            if (seat.isCloseSpeak()) {
                maskView.setVisibility(VISIBLE);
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
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_auction_relation_compere_seat_view, this, true);
        // The badge is held only as a local and set once here. bindSeat never changes it, unlike
        // the ordinary seat's per-bind position badge.
        ImageView roleNumView = findViewById(R.id.ivRoleNum);
        roleNumView.setImageResource(R.drawable.ic_relation_seat_compere);
        maskView = findViewById(R.id.viewMask);
        GradientDrawable maskBg = DrawableUtils.createRoundedDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(maskBg);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Same small wave as the ordinary seat: 13dp initial, 26dp max.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(13));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(26));
    }
}
