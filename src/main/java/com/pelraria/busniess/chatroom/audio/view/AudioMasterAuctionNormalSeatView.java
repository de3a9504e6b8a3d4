/*
 * Renders one auction-room seat. An empty seat shows a placeholder or lock avatar, a waiting label
 * and a position badge; an occupied seat shows the user's name, avatar, head frame and mute state,
 * with a dark mask while muted. bindSeat first resets the mask and badge and then fills one of the
 * two branches, using the views set up by inflateLayout and the SeatView parent.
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

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

public class AudioMasterAuctionNormalSeatView extends SeatView {
    /**
     * Position badge, reset to a transparent 1 px image on each bind and then set from one of the
     * badge lookups.
     */
    private ImageView roleNumImage;
    /**
     * Dark overlay, shown only while an occupied seat is muted.
     */
    private View maskView;

    public AudioMasterAuctionNormalSeatView(Context context) {
        super(context);
    }

    public AudioMasterAuctionNormalSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioMasterAuctionNormalSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The mask background is black at alpha 0x4D (about 30%) with a 360dp corner radius, so its
     * corners are fully rounded.
     */
    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_master_auction_normal_seat_view, this, true);
        roleNumImage = findViewById(R.id.ivRoleNum);
        maskView = findViewById(R.id.viewMask);
        GradientDrawable mGradientDrawable = DrawableUtils.createRoundDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(mGradientDrawable);
    }

    /**
     * The parent setup runs first so that waveView exists. The wave then spans a 13dp to a 26dp
     * radius.
     */
    @Override
    protected void initViews() {
        super.initViews();
        waveView.setInitialRadius(DensityUtils.dpIntToPx(13));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(26));
    }

    /**
     * Positions 2 to 7 map to badge icons numbered two higher (2 gives _4, 7 gives _9). Any other
     * position, 0 and 1 included, falls back to _3.
     */
    private int getMasterSeatIcon(int seatPosition) {
        switch (seatPosition) {
            case 2:
                return R.drawable.ic_master_auction_normal_seat_position_4;
            case 3:
                return R.drawable.ic_master_auction_normal_seat_position_5;
            case 4:
                return R.drawable.ic_master_auction_normal_seat_position_6;
            case 5:
                return R.drawable.ic_master_auction_normal_seat_position_7;
            case 6:
                return R.drawable.ic_master_auction_normal_seat_position_8;
            case 7:
                return R.drawable.ic_master_auction_normal_seat_position_9;
            default:
                return R.drawable.ic_master_auction_normal_seat_position_3;
        }
    }

    /**
     * Uses the same position-to-badge mapping as getMasterSeatIcon, with the user icon set.
     */
    private int getUserSeatIcon(int seatPosition) {
        switch (seatPosition) {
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

    /**
     * The mask and badge are cleared before the branch, so a view rebound after a muted occupied
     * seat keeps no stale overlay or badge.
     */
    @Override
    public void bindSeat(int seatPosition, Seat seat) {
        this.seatPosition = seatPosition;
        this.seat = seat;
        maskView.setVisibility(GONE);
        roleNumImage.setImageResource(R.drawable.trans_1px);
        // Empty seat: the badge comes from the master icon set, the label is 60%-opaque white, and
        // the avatar depends on the lock flag.
        if (seat.isNoUser()) {
            loadHeadImage("");
            roleNumImage.setImageResource(getMasterSeatIcon(seatPosition));
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99ffffff);
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(),avatarView, R.drawable.ic_auction_seat_normal_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(),avatarView, R.drawable.ic_auction_seat_normal_default);
            }
            refreshGold();
            showEmpty();
            voiceFlagView.setVisibility(GONE);
        } else {
            // Occupied seat: getUser() is read without a null check, so it must be non-null here.
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            roleNumImage.setImageResource(getUserSeatIcon(seatPosition));
            ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            loadHeadImage(seat.getUser().getHeadFrame());
            refreshGold();

            if (seat.isCloseSpeak()) {
                showEmpty();
            }

            // Only when the seat's account id equals XMParams.getAccountId() is the local audio
            // stream switched to follow the seat's mute flag.
            if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
                setSelfEnableLocalAudioStream(seat.isCloseSpeak());
            }

            // A closedSpeak of 2 selects the super-mute icon; any other muted value uses the
            // normal mute icon.
            voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
            if (seat.isCloseSpeak()) {
                maskView.setVisibility(VISIBLE);
                if (seat.getClosedSpeak() == 2) {
                    voiceFlagView.setImageResource(R.drawable.ic_auction_normal_voice_mike_super_mute);
                } else {
                    voiceFlagView.setImageResource(R.drawable.ic_auction_normal_voice_mike_mute);
                }
            }
        }
    }

}
