/*
 * Draws one auction-mode seat that can show a user-left state. inflateLayout inflates the layout
 * and keeps its mask and leave label. bindSeat fills nickname and avatar from the Seat, then
 * toggles both overlays from isUserLeave(). bindSeat reads maskView and leaveText without null
 * checks, so inflateLayout must have run before any bind.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * 语音房拍卖模式 - 可显示离开状态的麦位
 */
public class AudioAuctionLeaveSeatView extends SeatView {

    /**
     * Round dim overlay over the avatar, shown only while the seat's user has left.
     */
    protected View maskView;

    protected TextView leaveText;

    public AudioAuctionLeaveSeatView(Context context) {
        super(context);
    }

    public AudioAuctionLeaveSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioAuctionLeaveSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        seatPosition = position;
        this.seat = seat;
        // Overlays are cleared at the start of every bind so a reused view does not keep the
        // previous seat's state.
        if (maskView.getVisibility() == VISIBLE) {
            maskView.setVisibility(GONE);
        }
        if (leaveText.getVisibility() == VISIBLE) {
            leaveText.setVisibility(GONE);
        }
        // Empty seat: wait text in 60% white (alpha 0x99) plus a lock or empty-seat drawable, and
        // getUser() is never read here.
        if (seat.isNoUser()) {
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            if (seat.isLockSeat()) {
                // 锁位置
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_lock_default);
            } else {
                // 普通空位
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_relation_seat_default);
            }
        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            // Occupied seat: the head image is loaded with the default circle head as placeholder,
            // plus 1dp and #FFB7AD as styling arguments.
            ImageLoader.loadRoundedWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head,
                    DensityUtils.dpIntToPx(1), Color.parseColor("#FFB7AD"));
        }
        // The leave overlay is decided apart from occupancy, so an empty seat flagged as left
        // still shows the mask and label.
        if (seat.isUserLeave()) {
            leaveText.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
        } else {
            leaveText.setVisibility(GONE);
            maskView.setVisibility(GONE);
        }
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_auction_leave_seat_view, this, true);
        maskView = findViewById(R.id.viewMask);
        // Background is 30% black (alpha 0x4D of 0xFF) with a 360dp rounding argument.
        GradientDrawable maskBg = DrawableUtils.createRoundedDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(maskBg);
        leaveText = findViewById(R.id.tv_user_leave);
    }
}
