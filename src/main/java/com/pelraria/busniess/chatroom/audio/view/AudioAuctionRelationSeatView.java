/*
 * Draws a relation seat in auction mode, combining the ordinary seat display with a master avatar
 * and a user-left state. bindSeat clears the mask and leave label, fills nickname, avatar, frame,
 * master and gold from the Seat, then applies either the left state or the mute state, never both.
 * For the local user's own seat it also passes the combined leave-or-mute flag to
 * setSelfEnableLocalAudioStream.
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
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.AuctionUserInfo;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * 语音房拍卖模式 - 关系麦位
 */
public class AudioAuctionRelationSeatView extends SeatView {

    /**
     * Dim round overlay shown for a muted or left user.
     */
    protected View maskView;

    protected TextView leaveText;

    /**
     * Small avatar of the seat's auction master, set or cleared by showMaster.
     */
    private ImageView masterAvatar;

    private ImageView masterFlag;

    public AudioAuctionRelationSeatView(Context context) {
        super(context);
    }

    public AudioAuctionRelationSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioAuctionRelationSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null master clears both images to a transparent pixel. Otherwise the master flag drawable
     * is set and the master's head image is loaded with the default head as placeholder.
     */
    private void showMaster(AuctionUserInfo masterInfo) {
        if (masterInfo != null) {
            masterFlag.setImageResource(R.drawable.ic_auction_relation_seat_master);
            ImageLoader.loadRoundedWithPlaceholder(getContext(), masterAvatar, masterInfo.getHeadImg(), R.drawable.default_circle_head,
                    DensityUtils.dpIntToPx(1), Color.parseColor("#F3EFFF"));
        } else {
            masterAvatar.setImageResource(R.drawable.trans_1px);
            masterFlag.setImageResource(R.drawable.trans_1px);
        }
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        seatPosition = position;
        this.seat = seat;
        // Both overlays start hidden on each bind and are shown again below only for a muted or
        // left user.
        if (maskView.getVisibility() == VISIBLE) {
            maskView.setVisibility(GONE);
        }
        if (leaveText.getVisibility() == VISIBLE) {
            leaveText.setVisibility(GONE);
        }
        if (seat.isNoUser()) {
            loadHeadImage("");
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_relation_seat_default);
            }
            // Empty seats always clear the master, so a master from the previous occupant is not
            // shown.
            showMaster(null);
            refreshGold();
            showEmpty();
            voiceFlagView.setVisibility(GONE);
        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            ImageLoader.loadRoundedWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head,
                    DensityUtils.dpIntToPx(1), Color.parseColor("#FFB7AD"));
            loadHeadImage(seat.getUser().getHeadFrame());
            showMaster(seat.getAuctionMaster());
            refreshGold();
            // Left users are handled like muted ones for showEmpty.
            if (seat.isCloseSpeak() || seat.isUserLeave()) {
                showEmpty();
            }
            if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
                // Leaving outranks the mute flag: if isUserLeave() is true the call gets true,
                // otherwise it gets isCloseSpeak(). So a user who has left and is not muted still
                // sends true.
                setSelfEnableLocalAudioStream(seat.isUserLeave() ? true : seat.isCloseSpeak());
            }
            // For a present user, the mute icon and mask follow isCloseSpeak, and closedSpeak 2
            // picks the super-mute icon. For a left user, the label and mask are shown and the
            // mute icon is hidden even if closeSpeak is set.
            if (!seat.isUserLeave()) {
                voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
                if (seat.isCloseSpeak()) {
                    maskView.setVisibility(VISIBLE);
                    if (seat.getClosedSpeak() == 2) {
                        voiceFlagView.setImageResource(R.drawable.ic_auction_voice_mike_super_mute);
                    } else {
                        voiceFlagView.setImageResource(R.drawable.ic_auction_voice_mike_mute);
                    }
                }
            } else {
                leaveText.setVisibility(VISIBLE);
                maskView.setVisibility(VISIBLE);
                voiceFlagView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void inflateLayout() {
        // Shares its layout resource with AudioAuctionSeatView and reads the same mask and master
        // view ids, plus the leave label.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_auction_seat_view, this, true);
        masterAvatar = findViewById(R.id.ivMasterAvatar);
        masterFlag = findViewById(R.id.ivMasterFlag);
        maskView = findViewById(R.id.viewMask);
        GradientDrawable maskBg = DrawableUtils.createRoundedDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(maskBg);
        leaveText = findViewById(R.id.tv_user_leave);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Larger wave than the ordinary and compere seats: 28dp initial, 44dp max.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(28));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(44));
    }
}
