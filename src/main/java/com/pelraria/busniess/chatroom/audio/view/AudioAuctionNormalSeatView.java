/*
 * Draws one ordinary auction-mode seat. inflateLayout keeps the position badge and mask, and
 * initViews shrinks the speaking wave. bindSeat resets badge and mask, then fills the seat from
 * the Seat: a position badge picked from the seat index, avatar and frame, gold, mute state and,
 * for the local user's own seat, the local audio stream flag. Empty and occupied seats use
 * separate badge sets, chosen by pickPositionIcon and pickUserPositionIcon.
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
 * 语音房拍卖模式 - 普通麦位
 */
public class AudioAuctionNormalSeatView extends SeatView {

    /**
     * Badge image whose drawable depends on both the seat index and whether the seat is occupied.
     */
    private ImageView roleNumView;
    private View maskView;

    public AudioAuctionNormalSeatView(Context context) {
        super(context);
    }

    public AudioAuctionNormalSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioAuctionNormalSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps seat index to the empty-seat badge. For indexes 2 to 7 the drawable suffix is the index
     * plus 2, so 5 gives position_7. Every other index, including 0, 1 and 8, falls back to
     * position_3.
     */
    private int pickPositionIcon(int positionIndex) {
        switch (positionIndex) {
            case 2:
                return R.drawable.ic_auction_normal_seat_position_4;
            case 3:
                return R.drawable.ic_auction_normal_seat_position_5;
            case 4:
                return R.drawable.ic_auction_normal_seat_position_6;
            case 5:
                return R.drawable.ic_auction_normal_seat_position_7;
            case 6:
                return R.drawable.ic_auction_normal_seat_position_8;
            case 7:
                return R.drawable.ic_auction_normal_seat_position_9;
            default:
                return R.drawable.ic_auction_normal_seat_position_3;
        }
    }

    /**
     * Same mapping as pickPositionIcon but from the occupied-seat badge set, so 3 gives normaluser
     * position_5.
     */
    private int pickUserPositionIcon(int positionIndex) {
        switch (positionIndex) {
            case 2:
                return R.drawable.ic_auction_normaluser_seat_position_4;
            case 3:
                return R.drawable.ic_auction_normaluser_seat_position_5;
            case 4:
                return R.drawable.ic_auction_normaluser_seat_position_6;
            case 5:
                return R.drawable.ic_auction_normaluser_seat_position_7;
            case 6:
                return R.drawable.ic_auction_normaluser_seat_position_8;
            case 7:
                return R.drawable.ic_auction_normaluser_seat_position_9;
            default:
                return R.drawable.ic_auction_normaluser_seat_position_3;
        }
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        seatPosition = position;
        this.seat = seat;
        // Mask and badge are reset unconditionally before branching, so neither branch inherits
        // the previous bind's image or overlay.
        maskView.setVisibility(GONE);
        roleNumView.setImageResource(R.drawable.trans_1px);
        if (seat.isNoUser()) {
            // The frame path is emptied here, where the occupied branch passes the user's
            // getHeadFrame().
            loadHeadImage("");
            roleNumView.setImageResource(pickPositionIcon(position));
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            if (seat.isLockSeat()) {
                // 锁位置
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_normal_lock_default);
            } else {
                // 普通空位
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_normal_default);
            }
            // Empty seats always end with showEmpty and a hidden mute icon, whatever the seat's
            // closed-speak flag.
            refreshGold();
            showEmpty();
            voiceFlagView.setVisibility(GONE);
        } else {
            // 有用户，显示个人信息
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            roleNumView.setImageResource(pickUserPositionIcon(position));
            ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            loadHeadImage(seat.getUser().getHeadFrame());
            refreshGold();
            // A muted user gets the same showEmpty treatment as an empty seat, after gold has been
            // refreshed.
            if (seat.isCloseSpeak()) {
                showEmpty();
            }
            // Only on the local user's own seat (accId equal to XMParams.getAccountId()) does the
            // local stream call receive isCloseSpeak(). Other seats leave it alone.
            if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
                setSelfEnableLocalAudioStream(seat.isCloseSpeak());
            }
            // The mute icon and mask both follow isCloseSpeak. A closedSpeak value of 2 picks the
            // super-mute icon, and any other value while closed picks the plain mute icon.
            voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
            if (seat.isCloseSpeak()) {
                maskView.setVisibility(VISIBLE);
                if (seat.getClosedSpeak() == 2) {
                    // 超管禁麦
                    voiceFlagView.setImageResource(R.drawable.ic_auction_normal_voice_mike_super_mute);
                } else {
                    // 普通禁麦
                    voiceFlagView.setImageResource(R.drawable.ic_auction_normal_voice_mike_mute);
                }
            }
        }
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_auction_normal_seat_view, this, true);
        roleNumView = findViewById(R.id.ivRoleNum);
        maskView = findViewById(R.id.viewMask);
        GradientDrawable maskBg = DrawableUtils.createRoundedDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(maskBg);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 普通麦位特有的初始设置
        waveView.setInitialRadius(DensityUtils.dpIntToPx(13));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(26));
    }
}
