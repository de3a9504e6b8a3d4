/*
 * Draws the auction seat in auction mode. bindSeat fills nickname, avatar, frame, master avatar
 * and gold from the Seat, and shows the mute state through the mute icon and mask. For the local
 * user's own seat it passes isCloseSpeak() to setSelfEnableLocalAudioStream. It shares its layout
 * with AudioAuctionRelationSeatView but never reads isUserLeave(), so no leave state is shown.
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
import com.pelraria.busniess.chatroom.bean.AuctionUserInfo;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * 语音房拍卖模式 - 拍卖麦位
 */
public class AudioAuctionSeatView extends SeatView {

    /**
     * Master avatar and flag are both switched between real images and a transparent pixel by
     * showMaster.
     */
    private ImageView masterAvatar;

    private ImageView masterFlag;

    /**
     * Round dim overlay, visible only while the seated user is muted.
     */
    private View maskView;

    public AudioAuctionSeatView(Context context) {
        super(context);
    }

    public AudioAuctionSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioAuctionSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null clears both master images to a transparent pixel. A non-null master sets the flag
     * drawable and loads the master's head image with the default head as placeholder and #F3EFFF
     * styling.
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
        // The mask is hidden on every bind, and only the muted branch shows it again.
        maskView.setVisibility(GONE);
        if (seat.isNoUser()) {
            loadHeadImage("");
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_lock_default);
            } else {
                // 空闲麦位
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_auction_seat_default);
            }
            // Empty seats always clear the master images and end with showEmpty and a hidden mute
            // icon.
            showMaster(null);
            refreshGold();
            showEmpty();
            voiceFlagView.setVisibility(GONE);
        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            // The head image uses #D1C5FF as its colour argument, where the relation and leave
            // seats use #FFB7AD.
            ImageLoader.loadRoundedWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head,
                    DensityUtils.dpIntToPx(1), Color.parseColor("#D1C5FF"));
            loadHeadImage(seat.getUser().getHeadFrame());
            // getAuctionMaster() may be null, which showMaster turns into cleared images.
            showMaster(seat.getAuctionMaster());
            refreshGold();
            // A muted user also gets showEmpty, after gold is refreshed.
            if (seat.isCloseSpeak()) {
                showEmpty();
            }
            // Only on the local user's own seat (accId equal to XMParams.getAccountId()) is
            // isCloseSpeak() passed to the local stream call.
            if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
                setSelfEnableLocalAudioStream(seat.isCloseSpeak());
            }
            // Icon and mask follow isCloseSpeak. closedSpeak 2 picks the super-mute icon, and any
            // other closed value picks the plain-mute icon.
            voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
            if (seat.isCloseSpeak()) {
                maskView.setVisibility(VISIBLE);
                if (seat.getClosedSpeak() == 2) {
                    voiceFlagView.setImageResource(R.drawable.ic_auction_voice_mike_super_mute);
                } else {
                    voiceFlagView.setImageResource(R.drawable.ic_auction_voice_mike_mute);
                }
            }
        }
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_auction_seat_view, this, true);
        masterAvatar = findViewById(R.id.ivMasterAvatar);
        masterFlag = findViewById(R.id.ivMasterFlag);
        maskView = findViewById(R.id.viewMask);
        GradientDrawable maskBg = DrawableUtils.createRoundedDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(maskBg);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 与 AudioAuctionRelationSeatView 相同的波纹尺寸
        waveView.setInitialRadius(DensityUtils.dpIntToPx(28));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(44));
    }
}
