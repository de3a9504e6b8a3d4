/*
 * Renders one seat of a live room: avatar, head frame, nickname with a seat icon, gift gold count,
 * mute flag and a speaking wave. bindSeat takes a position and a Seat. For an empty seat it builds
 * a layout chosen by the lock, boss and birthday flags. For an occupied seat it loads the user's
 * images, then calls setSeat to apply mute state, which also changes local audio through
 * RtcEngineManager when the seat belongs to the local account. showEmpty stops the wave, clearSeat
 * starts it, updateSeat refreshes only the gold text, and destroy stops the wave and the cover
 * animation.
 */
package com.pelraria.busniess.chatroom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.PlaceholderProvider;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.randommach.view.CustomWaveView;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

/**
 * 直播间麦位View
 */

public class SeatView extends AbstractSeatView {

    /**
     * Backs findCachedView; it is created in initViews during construction.
     */
    private SparseArray<View> viewCache;
    protected ImageView avatarView; // 用户头像
    protected SVGAImageView coverAnim;
    protected CustomWaveView waveView;
    protected ImageView voiceFlagView;
    protected TextView nickNameView;
    protected ImageView headFrameView;
    protected MediumBoldTextView goldView;
    protected Seat seat;
    protected int seatPosition;

    /**
     * Looks up a child once and keeps it by id, so later calls skip findViewById. An id with no
     * matching child stores null and is searched again on the next call. The cast is unchecked, so
     * a wrong T fails with ClassCastException at the caller.
     */
    public <T extends View> T findCachedView(@IdRes int id) {
        View v = viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return (T) v;
    }

    public SeatView(Context context) {
        super(context);
        initViews();
    }

    public SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seat_view, this, true);
    }

    protected void initViews() {
        viewCache = new SparseArray<>();
        // inflateLayout can be overridden, so a subclass layout must still contain every id looked
        // up below.
        inflateLayout();
        avatarView = (ImageView) findViewById(R.id.civAvatar);
        coverAnim = findViewById(R.id.seatCoverAnim);
        waveView = findViewById(R.id.wave_view);
        voiceFlagView = (ImageView) findViewById(R.id.ivVoiceFlag);
        nickNameView = (TextView) findViewById(R.id.tvNickName);
        headFrameView = findViewById(R.id.ivHeadFrame);
        goldView = findViewById(R.id.tvGold);

        // The wave grows from a 28dp radius to 45dp, e.g. from 84 to 135 px at density 3.
        waveView.setInitialRadius(DensityUtils.dpIntToPx(28));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(45));
        waveView.setMaxAlpha(100);
        waveView.setMaxSpeed(450);
        waveView.setColors(Color.WHITE, Color.WHITE);
        // A 360dp corner radius exceeds the label's height, which gives the gold count a
        // pill-shaped translucent white background.
        GradientDrawable goldDrawable = DrawableUtils.createRoundDrawable(0x30FFFFFF, DensityUtils.dpIntToPx(360));
        goldView.setBackground(goldDrawable);
    }

    /**
     * 释放资源
     */
    @Override
    public void destroy() {
        showEmpty();
        coverAnim.stopAnimation();
    }

    /**
     * 刷新当前麦位的金币数
     */
    protected void refreshGold() {
        // Needs seat from bindSeat; an empty seat always shows "0", and an occupied one shows its
        // gold, or "0" when that is blank.
        if (seat.isNoUser()) {
            goldView.setText("0");
        } else {
            goldView.setText(StringUtils2.isBlank(seat.getReceiveGiftGold()) ? "0" : seat.getReceiveGiftGold());
        }
    }

    @Override
    public Seat getData() {
        return seat;
    }

    @Override
    public ImageView getAvatar() {
        return avatarView;
    }

    @Override
    public SVGAImageView getSeatCoverAnim() {
        return coverAnim;
    }

    @Override
    public ImageView getHeadFrame() {
        return headFrameView;
    }

    @Override
    public void clearSeat() {
        // Starts the speaking wave; showEmpty is the matching call that stops it.
        waveView.start();
    }

    /**
     * 绑定麦位信息
     */
    @Override
    public void bindSeat(int position, Seat seat) {
        // Stored first because refreshGold, getData and setSeat read these fields.
        this.seatPosition = position;
        this.seat = seat;
        // Icon from getSeatIcon; an id of 0 leaves the nickname without an icon.
        nickNameView.setCompoundDrawablesWithIntrinsicBounds(getSeatIcon(position, seat), 0, 0, 0);
        if (seat.isNoUser()) {
            if (seat.isBossSeat()) {
                // A live tag containing "4" blanks the label of an empty boss seat, leaving only
                // its icon.
                if (ChatRoomState.getInstance().getLiveTagOrDefault().contains("4")) {
                    nickNameView.setText("");
                } else {
                    nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_boss));
                }
                nickNameView.setTextColor(0xFFFFD47C);
            } else if (seat.isBirthday()) {
                nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_birthday));
                nickNameView.setTextColor(0xFFFFD47C);
            } else {
                nickNameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
                nickNameView.setTextColor(0x99FFFFFF);
            }
            // An empty string resets the head frame to a transparent pixel and clears the cached
            // frame url.
            loadHeadImage("");
            // Avatar priority on an empty seat is lock, then boss, then birthday, then default, so
            // a locked boss seat shows the lock image.
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_seat_lock_default);
            } else if (seat.isBossSeat()) {
                ImageLoader.loadImageDefault(avatarView, ResourceUtils2.getDrawableSource(R.drawable.ic_seat_boss));
            } else if (seat.isBirthday()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_seat_birthday);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable.ic_seat_default);
            }
            refreshGold();
            // Empty seats stop the wave and hide the mute flag.
            showEmpty();
            voiceFlagView.setVisibility(View.GONE);
        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(),
                    R.drawable.default_circle_head);
            loadHeadImage(seat.getUser().getHeadFrame());
            refreshGold();
            // Mute state and local audio handling run only for occupied seats.
            setSeat(seat);
        }
    }

    @Override
    public void setSeat(Seat seat) {
        // A muted seat stops the wave; an unmuted one leaves the wave as it was.
        if(seat.isCloseSpeak()){
            showEmpty();
        }
        // Local audio changes only when the seat's account id equals XMParams.getAccountId().
        if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
            // Passes true when the seat is muted, turning the local stream off.
            setSelfEnableLocalAudioStream(seat.isCloseSpeak());
        }
        voiceFlagView.setVisibility(seat.isCloseSpeak() ? View.VISIBLE : View.GONE);
        if (seat.isCloseSpeak()) {
            // getClosedSpeak of 2 picks the super mute icon; any other closed value picks the
            // plain mute icon.
            voiceFlagView.setImageResource(seat.getClosedSpeak() == 2 ?
                    R.drawable.ic_voice_mike_super_mute
                    : R.drawable.ic_voice_mike_mute);
        }
    }

    protected void setSelfEnableLocalAudioStream(boolean disable) {
        // Sub live type "3" only changes playback volume, to 0 when disabled and 100 otherwise.
        // Other types mute the local stream, keep the volume at 100 and switch the role to 2 when
        // disabled or 1 when enabled.
        if (TextUtils.equals("3", ChatRoomState.getInstance().getSubLiveType2())) {
            RtcEngineManager.getInstance().setUserVolume2(disable ? 0 : 100);
        } else {
            RtcEngineManager.getInstance().muteLocalAudio(disable);
            RtcEngineManager.getInstance().setUserVolume2(100);
            RtcEngineManager.getInstance().setHostRole(disable ? 2 : 1);
        }
    }

    protected void loadHeadImage(String headFrame) {
        String newUri = headFrame;
        if (StringUtils2.isBlank(headFrame)) {
            ImageLoader.loadImageDefault(headFrameView, ResourceUtils2.getDrawableSource(R.drawable.trans_1px));
            newUri = "";
        } else {
            // The last loaded frame url is kept in a view tag, so a repeat of the same url skips
            // loading.
            String oldUri = String.valueOf(getTag(R.id.seat_cache_head_url));
            // e.g. binding the same user again with frame "a.webp" returns here without reloading
            // or rewriting the tag.
            if (!StringUtils2.isBlank(oldUri) && TextUtils.equals(oldUri, headFrame)) {
                return;
            }
            // PlaceholderProvider decides between the webp loader and the default loader.
            if (PlaceholderProvider.getInstance().isEnabled()) {
                ImageLoader.loadWebp(headFrameView, headFrame, true);
            } else {
                ImageLoader.loadImageDefault(headFrameView, headFrame);
            }
        }
        // Blank input stores "", so the next non-blank url always loads.
        setTag(R.id.seat_cache_head_url, newUri);
    }

    /**
     * Boss and birthday seats use their own icons, or 0 when empty outside live tag "4". Other
     * seats map positions 1 to 7 onto icons 2 to 8, and position 0 or any other value falls back
     * to icon 1.
     */
    protected int getSeatIcon(int position, Seat seat) {
        if (seat.isBossSeat()) {
            if (ChatRoomState.getInstance().getLiveTagOrDefault().contains("4")) {
                return seat.isNoUser() ? R.drawable.ic_small_seat_boss_order : R.drawable.ic_small_seat_boss;
            } else {
                return seat.isNoUser() ? 0 : R.drawable.ic_small_seat_owner;
            }
        } else if (seat.isBirthday()) {
            return seat.isNoUser() ? 0 : R.drawable.ic_small_seat_birthday;
        } else {
            switch (position) {
                case 1:
                    return R.drawable.ic_seat_position_2;
                case 2:
                    return R.drawable.ic_seat_position_3;
                case 3:
                    return R.drawable.ic_seat_position_4;
                case 4:
                    return R.drawable.ic_seat_position_5;
                case 5:
                    return R.drawable.ic_seat_position_6;
                case 6:
                    return R.drawable.ic_seat_position_7;
                case 7:
                    return R.drawable.ic_seat_position_8;
                default:
                    return R.drawable.ic_seat_position_1;
            }

        }
    }

    @Override
    public void showEmpty() {
        // Only stops the wave; text and images are left as bindSeat set them.
        waveView.stop();
    }

    @Override
    public void updateSeat(Seat seat) {
        // Lighter than bindSeat: only the gold text is touched.
        if (seat.isNoUser()) {
            goldView.setText("0");
        } else {
            // setText runs only when the value changes, e.g. "120" shown and "120" received makes
            // no call.
            if (!TextUtils.equals(goldView.getText(), StringUtils2.isBlank(seat.getReceiveGiftGold())
                    ? "0"
                    : seat.getReceiveGiftGold())) {
                goldView.setText(StringUtils2.isBlank(seat.getReceiveGiftGold())
                        ? "0"
                        : seat.getReceiveGiftGold());
            }
        }
    }
}
