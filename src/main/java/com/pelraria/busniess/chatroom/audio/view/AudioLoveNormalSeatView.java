/*
 * Renders one chat-room seat in a matchmaking-style audio room, showing avatar, frame, nickname, a
 * per-seat number icon, a counter and a role or selection badge. Call setLoveData before bindSeat,
 * because bindSeat and updateSeat read the mode, selection map and heart-beat map that setLoveData
 * stores. bindSeat first resets the mask and icons to the idle look, then fills either the
 * empty-seat or the occupied-seat state. For an occupied seat it calls updateSeat for the counter
 * and ends with setSeat for the mute and leave overlays. The counter shows gold in mode 1 and
 * heart-beat values otherwise.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class AudioLoveNormalSeatView extends SeatView {

    private View maskView;
    private ImageView roleNumView;
    /**
     * Maps account id to a heart-beat value as a string; it stays null until setLoveData finds a
     * heatbeatValues object, and updateSeat then shows "0".
     */
    private JSONObject heartBeatValues;
    /**
     * Room play mode, set by setLoveData: 1 shows gold, 3 and 4 drive the selection badges in
     * bindSeat, and any other value leaves the badge transparent.
     */
    private int mode;
    /**
     * Maps a user's account id to the account id that user chose; it is null when the last
     * setLoveData payload had no selectInfo object.
     */
    private JSONObject selectInfo;

    public AudioLoveNormalSeatView(@NonNull Context context) {
        super(context);
    }

    public AudioLoveNormalSeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioLoveNormalSeatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps a 0-based seat index to the position icons 1 to 8, using man icons only when Sex is
     * exactly "1", so null or any other value gives woman icons; for example pos 3 with "1" gives
     * ic_seat_man_position_4, and pos 9 or -1 falls to the default position-1 icon.
     */
    private int getSeatIconRes(int pos, String Sex) {
        boolean isBoy = TextUtils.equals(Sex, "1");
        @DrawableRes int resId;
        switch (pos) {
            case 1:
                resId = isBoy ? R.drawable.ic_seat_man_position_2 : R.drawable.ic_seat_woman_position_2;
                break;
            case 2:
                resId = isBoy ? R.drawable.ic_seat_man_position_3 : R.drawable.ic_seat_woman_position_3;
                break;
            case 3:
                resId = isBoy ? R.drawable.ic_seat_man_position_4 : R.drawable.ic_seat_woman_position_4;
                break;
            case 4:
                resId = isBoy ? R.drawable.ic_seat_man_position_5 : R.drawable.ic_seat_woman_position_5;
                break;
            case 5:
                resId = isBoy ? R.drawable.ic_seat_man_position_6 : R.drawable.ic_seat_woman_position_6;
                break;
            case 6:
                resId = isBoy ? R.drawable.ic_seat_man_position_7 : R.drawable.ic_seat_woman_position_7;
                break;
            case 7:
                resId = isBoy ? R.drawable.ic_seat_man_position_8 : R.drawable.ic_seat_woman_position_8;
                break;
            case 0:
            default:
                resId = isBoy ? R.drawable.ic_seat_man_position_1 : R.drawable.ic_seat_woman_position_1;
                break;
        }
        return resId;
    }

    /**
     * Wait icons are fixed by index and not by sex: indices 0 to 3 use woman icons 1 to 4, and 4
     * to 7 use man icons 5 to 8, so index 5 gives ic_seat_man_position_6.
     */
    private int getWaitSeatIconRes(int pos) {
        @DrawableRes int resId;
        switch (pos) {
            case 1:
                resId = R.drawable.ic_seat_woman_position_2;
                break;
            case 2:
                resId = R.drawable.ic_seat_woman_position_3;
                break;
            case 3:
                resId = R.drawable.ic_seat_woman_position_4;
                break;
            case 4:
                resId = R.drawable.ic_seat_man_position_5;
                break;
            case 5:
                resId = R.drawable.ic_seat_man_position_6;
                break;
            case 6:
                resId = R.drawable.ic_seat_man_position_7;
                break;
            case 7:
                resId = R.drawable.ic_seat_man_position_8;
                break;
            case 0:
            default:
                resId = R.drawable.ic_seat_woman_position_1;
                break;
        }
        return resId;
    }



    /**
     * Rebinds the view to a seat at 0-based index pos, which selects the nickname icon; every
     * visual piece is reset or set here, so the view can be recycled between seats.
     */
    @Override
    public void bindSeat(final int pos, final Seat seat) {
        // 坐标
        seatPosition = pos;
        this.seat = seat;
        // 先初始化成待机状态，等待更新
        maskView.setVisibility(GONE);
        // A 1px transparent drawable clears the icon left from the previous bind before the
        // branches below pick the real one.
        nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.trans_1px, 0, 0, 0);
        // The counter icon follows the mode: gold for mode 1, a small heart for every other mode.
        if (mode == 1) {
            goldView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable
                    .ic_chat_room_seat_gold, 0, 0, 0);
        } else {
            goldView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable
                    .ic_small_heart_beat, 0, 0, 0);
        }
        // Empty seat: no frame, no badge, the wait icon for this index, and the wait text drawn at
        // 0x99 alpha.
        if (seat.isNoUser()) {
            loadHeadImage("");
            roleNumView.setImageResource(R.drawable.trans_1px);
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getWaitSeatIconRes(pos), 0, 0, 0);
            nickNameView.setText(ResourceUtils.getString(R.string.chat_room_str_seat_user_wait));
            nickNameView.setTextColor(0x99FFFFFF);
            // A locked empty seat shows the lock avatar, so users can tell it apart from an open
            // one.
            if (seat.isLockSeat()) {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable
                        .ic_auction_seat_normal_lock_default);
            } else {
                ImageLoader.loadResourceInto(getContext(), avatarView, R.drawable
                        .ic_auction_seat_normal_default);
            }
            // In heart-beat modes an empty seat always shows "0", whatever heartBeatValues holds.
            if (mode == 1) {
                refreshGold();
            } else {
                goldView.setText("0");
            }
            showEmpty();
            voiceFlagView.setVisibility(GONE);
        } else {
            nickNameView.setText(seat.getUser().getNickName());
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            String Sex = seat.getUser().getSex();
            nickNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(getSeatIconRes(pos, Sex), 0, 0, 0);
            ImageLoader.loadWithPlaceholder(getContext(), avatarView, seat.getUser().getHeadImg(), R.drawable.default_circle_head);
            loadHeadImage(seat.getUser().getHeadFrame());
            // updateSeat runs before the badge logic and setSeat, so the counter is filled even
            // when the code below changes nothing.
            updateSeat(seat);
            String acc_id = seat.getUser().getAccId();
            // Badges appear only on other users' seats; the viewer's own seat gets the transparent
            // image in the else branch.
            if (!TextUtils.equals(acc_id, XMParams.getAccountId())) {

                if (mode == 3) {
                    // In mode 3 the viewer's role decides the badge: hosts and viewers without a
                    // seat see what each guest chose, while seated guests see only their own
                    // choice.
                    Seat mySeat = ChatRoomState.getInstance().getMySeat();
                    if(mySeat == null || mySeat.isCompere()){
                        // A guest with no entry in selectInfo, or a blank one, has chosen nobody
                        // yet and gets the unselected badge.
                        if (selectInfo == null || StringUtils2.isBlank(selectInfo.optString(acc_id))) {
                            roleNumView.setImageResource(R.drawable.ic_love_unselect);
                        } else {
                            Seat seatByAccId = ChatRoomState.getInstance().getSeatByAccId(selectInfo.optString(acc_id));
                            // On mic, the badge numbers the chosen seat: getPosition is 1-based
                            // and setLoveSelectIcon takes a 0-based index, so position 3 becomes
                            // index 2 and ic_love_select_3. Off mic, a plain selected badge is
                            // shown.
                            if(ChatRoomState.getInstance().isOnMic()){
                                setLoveSelectIcon(seatByAccId.getPosition()-1);
                            }else {
                                roleNumView.setImageResource(R.drawable.ic_love_select);
                            }
                        }
                    }else {
                        // This marks the seat the viewer chose: when the viewer's own entry in
                        // selectInfo equals this seat's account id, the seat gets the self heart
                        // badge, and every other seat gets the prompt badge.
                        if (selectInfo!=null&&selectInfo.has(XMParams.getAccountId())&&TextUtils.equals(acc_id,selectInfo.optString(XMParams.getAccountId()))){
                            roleNumView.setImageResource(R.drawable.ic_love_self_heart);
                        }else {
                            roleNumView.setImageResource(R.drawable.ic_love_select_ta);
                        }
                    }



                } else if (mode == 4) {
                    // In mode 4, listeners who are not on mic always see the unselected badge,
                    // whatever selectInfo holds.
                    if (!ChatRoomState.getInstance().isOnMic()) {
                        roleNumView.setImageResource(R.drawable.ic_love_unselect);
                    } else {
                        if (selectInfo != null) {
                            Seat seatByAccId = ChatRoomState.getInstance().getSeatByAccId(selectInfo.optString(acc_id));
                            // The guest's choice may name an account that holds no seat; then the
                            // unselected badge is used.
                            if (seatByAccId == null) {
                                roleNumView.setImageResource(R.drawable.ic_love_unselect);
                            } else {
                                setLoveSelectIcon(seatByAccId.getPosition()-1);
                            }
                        }
                    }
                }else {
                    // Modes other than 3 and 4 show no badge.
                    roleNumView.setImageResource(R.drawable.trans_1px);
                }
            }else {
                roleNumView.setImageResource(R.drawable.trans_1px);
            }

            // setSeat comes last so its mute mask and voice flag are applied over the reset done
            // at the top.
            setSeat(seat);
        }
    }

    /**
     * Stores mode and selections, then looks for heart-beat values either nested as
     * loveHeatBeatInfo.heatbeatValues or at the top level as heatbeatValues.
     */
    public void setLoveData(int mode, JSONObject jsonObject) {
        this.mode = mode;
        // optJSONObject returns null when selectInfo is missing or not an object, so an update
        // without selections clears the earlier ones.
        selectInfo = jsonObject.optJSONObject("selectInfo");
        if (jsonObject.has("loveHeatBeatInfo")) {
            JSONObject joheat = jsonObject.optJSONObject("loveHeatBeatInfo");
            // The early returns keep the earlier heartBeatValues, while mode and selectInfo have
            // already been replaced above.
            if (!joheat.has("heatbeatValues")) {
                return;
            }
            joheat = joheat.optJSONObject("heatbeatValues");
            heartBeatValues = joheat;
        } else {
            if (!jsonObject.has("heatbeatValues")) {
                return;
            }
            heartBeatValues = jsonObject.optJSONObject("heatbeatValues");
        }

    }

    /**
     * Applies mute and leave state to an occupied seat; it reads seat.getUser(), so it is only
     * reached from the occupied branch of bindSeat.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setSeat(final Seat seat) {
        // 关麦或离线
        if(seat.isCloseSpeak() || seat.isUserLeave()){
            showEmpty();
        }
        // 是自己
        if (TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
            // 如果离线状态，应该是关闭麦克风采集的
            setSelfEnableLocalAudioStream(seat.isUserLeave() ? true  : seat.isCloseSpeak());
        }
        // The voice flag shows only while speaking is closed; a user who left but is not muted
        // gets neither flag nor mask in this view.
        voiceFlagView.setVisibility(seat.isCloseSpeak() ? VISIBLE : GONE);
        if (seat.isCloseSpeak()) {
            // Nothing here hides the mask again; bindSeat hides it before calling this.
            maskView.setVisibility(VISIBLE);
            // A closed-speak code of 2 selects the stronger mute icon; any other closed code uses
            // the normal one.
            voiceFlagView.setImageResource(seat.getClosedSpeak() == 2 ? R.drawable.ic_love_normal_voice_mike_super_mute :
                    R.drawable.ic_love_normal_voice_mike_mute);
        }
    }

    /**
     * Sets the counter text: mode 1 delegates to refreshGold, and other modes look up this seat's
     * account in heartBeatValues.
     */
    @Override
    public void updateSeat(Seat seat) {
        if (this.mode == 1) {
            refreshGold();
        } else {
            String Acc_id;
            // An empty seat is looked up with the key "", so it usually finds nothing and shows
            // "0".
            if (seat.isNoUser()) {
                Acc_id = "";
            } else {
                Acc_id = seat.getUser().getAccId();
            }
            String heatvalue;
            // optString gives "" for a missing key, so with heartBeatValues {"abc":"12"} account
            // abc shows 12 and account xyz shows 0 through the blank check below.
            if (heartBeatValues != null) {
                heatvalue = heartBeatValues.optString(Acc_id);
            } else {
                heatvalue = "0";
            }
            if (!StringUtils2.isBlank(heatvalue)) {
                goldView.setText(heatvalue);
            } else {
                goldView.setText("0");
            }

        }
    }


    /**
     * Inflates the seat layout into this view and keeps the mask and badge views that the other
     * methods need.
     */
    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_love_narmal_seat_view, this, true);
        maskView = findViewById(R.id.viewMask);
        roleNumView = (ImageView) findViewById(R.id.ivRoleNum);
        // The mask background is translucent black 0x4D000000, built with a 360dp value converted
        // to pixels.
        GradientDrawable gradientDrawable = DrawableUtils.createRoundDrawable(0x4D000000, DensityUtils.dpIntToPx(360));
        maskView.setBackground(gradientDrawable);
    }

    /**
     * Runs the base setup first, then sets the speaking wave to grow from 28dp to 40dp.
     */
    @Override
    protected void initViews() {
        super.initViews();
        waveView.setInitialRadius(DensityUtils.dpIntToPx(28));
        waveView.setMaxRadius(DensityUtils.dpIntToPx(40));
    }


    /**
     * Takes the chosen seat's 0-based index: 0 to 7 map to ic_love_select_1 to _8, and any other
     * value falls back to _1.
     */
    private void setLoveSelectIcon(int pos){
        switch (pos){
            case 1:
                roleNumView.setImageResource(R.drawable.ic_love_select_2);
                break;
            case 2:
                roleNumView.setImageResource(R.drawable.ic_love_select_3);
                break;
            case 3:
                roleNumView.setImageResource(R.drawable.ic_love_select_4);
                break;
            case 4:
                roleNumView.setImageResource(R.drawable.ic_love_select_5);
                break;
            case 5:
                roleNumView.setImageResource(R.drawable.ic_love_select_6);
                break;
            case 6:
                roleNumView.setImageResource(R.drawable.ic_love_select_7);
                break;
            case 7:
                roleNumView.setImageResource(R.drawable.ic_love_select_8);
                break;
            case 0:
            default:
                roleNumView.setImageResource(R.drawable.ic_love_select_1);
                break;
        }
    }


}
