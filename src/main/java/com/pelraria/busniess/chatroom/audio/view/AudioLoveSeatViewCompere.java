/*
 * Renders the host seat of the love room. bindSeat fills the nickname, avatar, frame and gold for
 * either an empty or an occupied seat, and for an occupied seat hands mute display to setSeat.
 * setSeat also passes the mute flag to the local audio stream when the seat belongs to the current
 * account. inflateLayout must run before either method, because it is the only place loveStageView
 * and maskView are assigned. setCurrentStage separately swaps the stage badge shown on the seat.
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
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

/**
 * 爱情岛房间，大综合语音房 麦位view （主持人位置）
 */
public class AudioLoveSeatViewCompere extends SeatView {


    /**
     * Stage badge image, changed only by setCurrentStage.
     */
    private ImageView loveStageView;
    /**
     * Translucent overlay over the avatar. It is hidden at the start of every bindSeat and shown
     * only by setSeat while the seat is muted.
     */
    private View maskView;


    public AudioLoveSeatViewCompere(Context context) {
        super(context);
    }

    public AudioLoveSeatViewCompere(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveSeatViewCompere(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public void bindSeat(int seatPosition, Seat seat) {
        this.seatPosition = seatPosition;
        this.seat = seat;
        // Reset first because setSeat only ever turns the mask on. Without this, a seat that was
        // muted would keep its overlay after being rebound as unmuted or empty.
        maskView.setVisibility(GONE);
        if (seat.isNoUser()) {// 无用户时
            loadHeadImage("");
            nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            // An empty seat shows the lock avatar when the seat is locked and the default host
            // avatar otherwise. The voice flag is hidden in both cases.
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
            loadHeadImage(seat.getUser().getHeadFrame());
            refreshGold();
            // Mute display for the occupied seat comes from setSeat, so the mask and voice flag
            // follow the seat's close-speak state.
            setSeat(seat);
        }
    }

    @Override
    public void setSeat(Seat seat) {
        if (seat.isCloseSpeak()) showEmpty();

        // Only when this seat's account id equals XMParams.getAccountId() does the mute flag also go
        // to the local audio stream.
        if (TextUtils.equals(XMParams.getAccountId(),seat.getUser().getAccId())) {
            setSelfEnableLocalAudioStream(seat.isCloseSpeak());
        }
        voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
        if (seat.isCloseSpeak()) {
            maskView.setVisibility(View.VISIBLE);
            // A closedSpeak value of 2 picks the super-mute icon, and any other closed value gets
            // the normal mute icon.
            if (seat.getClosedSpeak() == 2) {
                voiceFlagView.setImageResource(R.drawable.ic_auction_compere_voice_mike_super_mute);
            } else {
                voiceFlagView.setImageResource(R.drawable.ic_auction_compere_voice_mike_mute);
            }
        }
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_love_compere_seat_view, this, true);
        ImageView ivRoleNum = findViewById(R.id.ivRoleNum);
        ivRoleNum.setImageResource(R.drawable.ic_ktv_seat_compere);

        loveStageView = findViewById(R.id.iv_love_stage);
        maskView = findViewById(R.id.viewMask);

        // 0x4d000000 is black at alpha 0x4d (77 of 255, about 30%), so the avatar stays visible
        // under the mask.
        GradientDrawable gradientDrawable = DrawableUtils.createSolidDrawable(0x4d000000
                , DensityUtils.dpIntToPx(360));
        maskView.setBackground(gradientDrawable);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The wave ring grows from 13dp to 26dp, twice its starting radius.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(13));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(26));
    }

    /**
     * 设置当前阶段
     */
    public void setCurrentStage(int stage) {
        int resource;
        // Stages 0 to 3 map to the introduction, select, publish and appoint badges. Any other
        // value, such as -1 or 4, shows the none badge.
        switch (stage) {
            case 0:
                resource = R.drawable.ic_love_stage_introduction;
                break;

            case 1:
                resource = R.drawable.ic_love_stage_select;
                break;

            case 2:
                resource = R.drawable.ic_love_stage_publish;
                break;

            case 3:
                resource = R.drawable.ic_love_stage_appoint;
                break;

            default:
                resource = R.drawable.ic_love_stage_none;
                break;
        }
        loveStageView.setImageResource(resource);
    }


}
