/*
 * Drives a seat panel for a staged pairing game in an audio chat room, with one compere seat,
 * eight normal seats and, in stage 5, a pairs layout and a match-fail layout that replace the
 * normal seats. Server JSON enters through updateFromJson. That method records stage, animation
 * URL and heat-beat groups, then branches: stage 4 queues pair animations, stage 5 rebuilds the
 * pair and fail layouts, and other stages fade the normal seats back in. Seat add, remove and
 * update calls walk the order given by getPositionIterator, binding position 0 to the compere and
 * positions 1–8 to seat1–seat8, and copy each change into whichever stage-5 layout is visible.
 * initViews creates the containers, overlay view and queue that every later call relies on. The
 * status and next buttons send game requests whose callbacks hold a reference to this layout.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.chatroom.callback.SeatContainer.OnSeatClickListener;
import com.pelraria.chatroom.callback.SeatContainer.OnSeatItemClickListener;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.busniess.blindbox.repository.EffectsResourceCache;
import com.pelraria.busniess.blindbox.repository.GiftSender;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.chatroom.bean.AudioLoveAnimInfo;
import com.pelraria.busniess.chatroom.bean.AudioLoveSpouseBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.chatroom.manager.LoveRoomApi;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftSendUserInfo;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioSeatsLayoutLove extends SeatsLayout implements View.OnClickListener {

    /**
     * Cast from the context in initViews; used to reach the window content root for the overlay
     * and as the dialog host.
     */
    private Activity activity;
    /**
     * Bound to position 0 and told the game stage through setCurrentStage.
     */
    private AudioLoveSeatViewCompere compereSeat;
    /**
     * Null until stage 5 builds one; its concrete class matches heatBeatGroupCount 1–4, and
     * showNormalSeats sets it back to null.
     */
    SeatsLayout pairsLayout;
    /**
     * Stage-5 layout for users in failHeatBeatUsers; created only while that array is non-empty.
     */
    AudioLoveMatchSpouseFail matchFailLayout;
    /**
     * Pending pair animations built in queueLoveAnims; only the head is started there, and only
     * when animPlaying is false.
     */
    ConcurrentLinkedQueue<AudioLoveAnimInfo> animQueue;
    /**
     * Added to the activity content root rather than to this layout, so it can cover the whole
     * screen; destroy removes it again.
     */
    SVGAImageView loveAnimView;

    ImageView statusButton;
    private ImageView nextButton;

    private LinearLayout pairsContainer;
    private RelativeLayout normalSeatsContainer;
    private RelativeLayout matchFailContainer;


    /**
     * The eight normal seats without the compere; updateFromJson collects seat data from it and
     * initViews sets its widths.
     */
    List<AbstractSeatView> seatViews2;
    AbstractSeatView seat1, seat2, seat3, seat4, seat5, seat6, seat7, seat8;

    /**
     * The "url" field of the last accepted message; a blank value makes playLoveAnimation return
     * without playing.
     */
    private String animUrl;
    private String liveId;
    /**
     * Length of heatBeatGroups, or 0 when that array is missing; only recomputed when a message
     * carries heatbeatResult.
     */
    private int heatBeatGroupCount;
    private int giftSource;
    /**
     * Set by playLoveAnimation; queueLoveAnims starts a queued animation only while this is false.
     */
    boolean animPlaying;
    /**
     * Written by updateStatusButton; applyLove reads it to skip a second request and refresh
     * instead.
     */
    int applyStatus; //未申请-0 已申请-1
    /**
     * Game stage from 1 to 5; it starts at 1 and keeps its value when a message has no "stage"
     * key.
     */
    int stage = 1;
    String currentDate;
    /**
     * Timestamp of the last accepted message; older messages are dropped, except type 69.
     */
    long lastTimestamp;
    /**
     * Each element holds one pair as "oneHeatBeatUserVo" and "twoHeatBeatUserVo".
     */
    private JSONArray heatBeatGroups;
    /**
     * Flat list of single unmatched users, each with its own positionId.
     */
    private JSONArray failHeatBeatUsers;
    /**
     * One instance reused for the whole life of the view; parseHeatBeatSeats refills it and
     * bindSpouseBean hands it to the current pairs layout.
     */
    private final AudioLoveSpouseBean spouseBean = new AudioLoveSpouseBean();
    JSONObject lastData;

    public AudioSeatsLayoutLove(Context context) {
        super(context);
    }

    public AudioSeatsLayoutLove(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatsLayoutLove(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Merges fresh seat data into the fail layout's own map and returns the Seat that layout
     * should show. It returns null when the fail layout isn't visible or has no entry for seatId.
     */
    private Seat updateMatchFailSeat(String seatId, Seat data) {
        if (isMatchFailVisible()) {
            LinkedHashMap<String, Seat> failSeats = matchFailLayout.getSeatsOrderlyMap();
            Seat matchFailSeat = failSeats.get(seatId);
            if (failSeats.size() > 0 && matchFailSeat != null) {
                // The incoming seat takes over the stored heat value so that replacing the entry
                // doesn't lose the value on screen.
                data.setHeatBeatValue(matchFailSeat.getHeatBeatValue());
                // When the position is now empty, the old entry, which still holds the departed
                // user, is kept and flagged as left instead of being replaced by an empty seat.
                if (data.isNoUser()) {
                    matchFailSeat.setUserLeave(true);
                    failSeats.put(seatId ,matchFailSeat);
                    return matchFailSeat;
                } else {
                    failSeats.put(seatId ,data);
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Only type 69 does anything. The left user's name and head go into GiftSendUserInfo and the
     * right user's into GiftDisplayInfo, and both travel with the effect file that
     * EffectsResourceCache resolves from liveId and animUrl.
     */
    private void handleHeatBeat(int msgLiveType,JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        if (msgLiveType == 69) {
            JSONObject leftSeat = jsonObj.optJSONObject("oneHeatBeatUserVo");
            JSONObject rightSeat = jsonObj.optJSONObject("twoHeatBeatUserVo");
            GiftSendUserInfo userInfo = new GiftSendUserInfo();
            userInfo.nameKey = "leftname";
            userInfo.nickName = leftSeat.optString("nickName");
            userInfo.headKey = "lefthead";
            userInfo.headImg = leftSeat.optString("headImg");
            GiftDisplayInfo sendInfo = new GiftDisplayInfo();
            sendInfo.tagText = "rightname"; // BigGiftView reads the receiver's name key from tagText
            // The right user's nickname goes into iconUrl, the head key into remarkText and the
            // head URL into colorValue, pairing keys and values the same way as on the left side.
            sendInfo.iconUrl = rightSeat.optString("nickName");
            sendInfo.remarkText = "righthead";
            sendInfo.colorValue = rightSeat.optString("headImg");
            String roomId = ChatRoomState.getInstance().getRoomId2();
            String url = EffectsResourceCache.getEffectFilePath(liveId, animUrl);
            GiftSender.sendGiftMessage(giftSource, roomId, url, userInfo, sendInfo);

        }
    }

    /**
     * Unpacks one queued entry into the four values that playLoveAnimation needs.
     */
    void playAnimInfo(AudioLoveAnimInfo animInfo) {
        playLoveAnimation(animInfo.getLeftUrl(),animInfo.getRightUrl(),animInfo.getLeftNickName(),animInfo.getRightNickName());
    }

    /**
     * Does the same as updateMatchFailSeat for the pairs layout: it keeps the stored heat value,
     * keeps a departed user as a left entry, and returns null when there is no visible pair entry
     * for seatId.
     */
    private Seat updateSpouseSeat(String seatId, Seat data) {
        if (isPairsVisible()) {
            LinkedHashMap<String, Seat> spouseSeats = pairsLayout.getSeatsOrderlyMap();
            Seat spouseSeat = spouseSeats.get(seatId);
            if (spouseSeats.size() > 0 && spouseSeat != null) {
                data.setHeatBeatValue(spouseSeat.getHeatBeatValue());
                if (data.isNoUser()) {
                    spouseSeat.setUserLeave(true);
                    spouseSeats.put(seatId ,spouseSeat);
                    return spouseSeat;
                } else {
                    spouseSeats.put(seatId ,data);
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Both stage-5 layouts can be visible at once, so a single-seat change goes to each one
     * separately.
     */
    private void refreshSpouseSeat(Seat data, boolean isClear) {
        if (isPairsVisible() && pairsLayout != null) {
            pairsLayout.setSeat(data,isClear);
        }
        if (isMatchFailVisible() && matchFailLayout != null) {
            matchFailLayout.setSeat(data,isClear);
        }
    }

    /**
     * Picks the request from getUpMikeType2 and the role, and shows loading first. Only the "1"
     * branch passes seatId on. Otherwise an earlier application (applyStatus 1) just triggers a
     * refresh, roles "3" and "2" call applySeat with type 12, and every other role fetches with an
     * empty position.
     */
    void applyLove(String seatId) {
        String liveId = ChatRoomState.getInstance().getLiveId();
        if (TextUtils.equals("1", ChatRoomState.getInstance().getUpMikeType2())) {
            showLoading();
            LiveRoomApi.fetchUserByPosition(liveId, seatId, new LoveApplyCallback(AudioSeatsLayoutLove.this));
        } else {
            // 已申请就刷新界面
            if (applyStatus == 1) {
                roomBridge.onRefresh();
                return;
            }
            showLoading();
            String role = ChatRoomState.getInstance().getRole2();
            if (TextUtils.equals(role, "3") || TextUtils.equals(role, "2")) {
                LiveRoomApi.applySeat(liveId, "", 12, new LoveSeatRefreshCallbackC(AudioSeatsLayoutLove.this));
            } else {
                LiveRoomApi.fetchUserByPosition(liveId, "", new LoveApplyCallback(AudioSeatsLayoutLove.this));
            }
        }
    }

    /**
     * Finds the pair seat whose user accId equals XMParams.getAccountId(). Returns null outside stage
     * 5 or when no pair holds that user.
     */
    private Seat getSelfSpouseSeat() {
        // Empty pair seats are skipped before getUser is read, and the first matching entry in map
        // order wins.
        if (isPairsVisible()) {
            for (Map.Entry<String, Seat> entry : pairsLayout.getSeatsOrderlyMap().entrySet()) {
                Seat data = entry.getValue();
                if (data != null && !data.isNoUser() && TextUtils.equals(XMParams.getAccountId(),data.getUser().getAccId())) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Each pairs class has its own binding method, and the runtime class picks which one runs; a
     * null pairsLayout binds nothing.
     */
    private void bindSpouseBean() {
        if (pairsLayout instanceof AudioLoveSpouse1Pairs) {
            ((AudioLoveSpouse1Pairs) pairsLayout).bindSpouse(spouseBean);
        } else if (pairsLayout instanceof AudioLoveSpouse2Pairs){
            ((AudioLoveSpouse2Pairs) pairsLayout).bindData(spouseBean);
        } else if (pairsLayout instanceof AudioLoveSpouse3Pairs) {
            ((AudioLoveSpouse3Pairs) pairsLayout).bindData(spouseBean);
        } else if (pairsLayout instanceof AudioLoveSpouse4Pairs) {
            ((AudioLoveSpouse4Pairs) pairsLayout).bindData(spouseBean);
        }
    }

    /**
     * Creates a centred overlay 375 dp wide that plays one loop and starts hidden. Without a
     * content root the view is never created and loveAnimView stays null.
     */
    private void initSvgaView() {
        ViewGroup rootView = this.activity.findViewById(android.R.id.content);
        if (rootView != null) {
            loveAnimView = new SVGAImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpIntToPx(375), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            loveAnimView.setLoops(1);
            loveAnimView.setLayoutParams(params);
            rootView.addView(loveAnimView);
            loveAnimView.setVisibility(GONE);
        }
    }

    /**
     * True only in stage 5 with a fail layout attached to its container; an attached layout left
     * over from another stage doesn't count.
     */
    final boolean isMatchFailVisible() {
        return stage == 5 && matchFailContainer.getChildCount() > 0 && matchFailLayout != null;
    }

    /**
     * Any alpha below 1, including a fade still in progress, counts as hidden.
     */
    private boolean isNormalSeatsVisible() {
        return normalSeatsContainer.getAlpha() == 1.0f;
    }

    /**
     * Compares the keys of the current pair map, in insertion order, with the positionIds of the
     * new groups flattened left then right. For example, old keys [3,4,1,2] and groups {3,4},{1,2}
     * give false, while groups {1,2},{3,4} give true. Null groups always count as changed.
     */
    private boolean isSeatOrderChanged() {
        if (heatBeatGroups == null) {
            return true;
        } else {
            LinkedHashMap<String, Seat> oldSeats;
            if (pairsLayout != null) {
                oldSeats = pairsLayout.getSeatsOrderlyMap();
            } else {
                oldSeats = new LinkedHashMap<>();
            }
            LinkedList<String> newSeatIds = new LinkedList<>();
            for (int i = 0; i < heatBeatGroups.length(); i++) {
                JSONObject seatObj = heatBeatGroups.optJSONObject(i);
                JSONObject leftSeat = seatObj.optJSONObject("oneHeatBeatUserVo");
                newSeatIds.add(leftSeat.optString("positionId"));
                JSONObject rightSeat = seatObj.optJSONObject("twoHeatBeatUserVo");
                newSeatIds.add(rightSeat.optString("positionId"));
            }
            // A count mismatch, such as a one-pair map with 2 keys against two groups with 4 ids,
            // counts as changed without comparing keys.
            if (oldSeats.size() == newSeatIds.size()) {
                int i = -1;
                for (Map.Entry<String, Seat> entry : oldSeats.entrySet()) {
                    i++;
                    if (!TextUtils.equals(entry.getKey(),newSeatIds.get(i))) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Same test as isMatchFailVisible, applied to the pairs container.
     */
    final boolean isPairsVisible() {
        return stage == 5 && pairsContainer.getChildCount() > 0 && pairsLayout != null;
    }

    /**
     * An empty or null map removes the fail layout's view but leaves the field set. A visible
     * layout is reused and refilled, and otherwise a new one is created only if failHeatBeatUsers
     * is non-empty. Every path except the reuse path ends with warning "7".
     */
    private void setMatchSpouseFailSeats(LinkedHashMap<String, Seat> seats) {
        if (seats == null || seats.size() == 0) {
            if (matchFailContainer.getChildCount() >  0) {
                matchFailContainer.removeAllViews();
            }
            if (null != roomBridge) {
                roomBridge.onWarning("7");
            }
            return;
        }
        if (isMatchFailVisible()) {
            matchFailLayout.setSeats(seats);
            matchFailLayout.clearSeats();
            return;
        } else {
            if (matchFailContainer.getChildCount() >  0) {
                matchFailContainer.removeAllViews();
            }
            if (null != failHeatBeatUsers && failHeatBeatUsers.length() > 0) {
                matchFailLayout = new AudioLoveMatchSpouseFail(getContext());
                matchFailLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                matchFailLayout.setOnItemClickListener(new LoveSeatClickListener2(AudioSeatsLayoutLove.this));
                matchFailContainer.addView(matchFailLayout);
                matchFailLayout.setSeats(seats);
                matchFailLayout.clearSeats();
            }
        }
        if (null != roomBridge) {
            roomBridge.onWarning("7");
        }
    }

    /**
     * Builds the pair map and the fail map from the JSON, taking each Seat from ChatRoomState by
     * positionId and adding the heat value and the left state (status 2). It fills the layouts'
     * own maps when those layouts exist and fresh maps otherwise, then stores both maps and the
     * per-group heat values in spouseBean.
     */
    private void parseHeatBeatSeats() {
        LinkedList<String> heatBeatValue = new LinkedList<>();
        LinkedHashMap<String, Seat> spouseSeats;
        if (pairsLayout != null) {
            spouseSeats = pairsLayout.getSeatsOrderlyMap();
        } else {
            spouseSeats = new LinkedHashMap<>();
        }
        // The map is cleared only when groups are present; with no groups its old entries are
        // passed on unchanged.
        if (null != heatBeatGroups && heatBeatGroups.length() > 0) {
            spouseSeats.clear();
            for (int i = 0; i < heatBeatGroups.length(); i++) {
                JSONObject seatObj = heatBeatGroups.optJSONObject(i);
                JSONObject leftSeat = seatObj.optJSONObject("oneHeatBeatUserVo");
                String leftSeatId = leftSeat.optString("positionId");
                Seat leftSeatData = ChatRoomState.getInstance().getSeatById(leftSeatId);
                // A positionId that ChatRoomState doesn't know is left out of the map entirely.
                if (leftSeatData != null) {
                    leftSeatData.setUserLeave(leftSeat.optInt("status") == 2);
                    leftSeatData.setHeatBeatValue(leftSeat.optString("heatBeatValueStr"));
                    // For an empty seat, a user entity is built from the JSON so the departed
                    // partner can still be drawn.
                    if (leftSeatData.isNoUser()) {
                        UserInfoEntity leftUser = new UserInfoEntity();
                        leftUser.setAccid(leftSeat.optString("accid"));
                        leftUser.setAge(leftSeat.optString("age"));
                        leftUser.setHeadImg(leftSeat.optString("headImg"));
                        leftUser.setInvitecode(leftSeat.optString("inviteCode"));
                        leftUser.setNickName(leftSeat.optString("nickName"));
                        leftUser.setSex(leftSeat.optString("sex"));
                        leftSeatData.setUser(leftUser);
                    }
                    spouseSeats.put(leftSeatId,leftSeatData);
                }
                JSONObject rightSeat = seatObj.optJSONObject("twoHeatBeatUserVo");
                String rightSeatId = rightSeat.optString("positionId");
                Seat rightSeatData = ChatRoomState.getInstance().getSeatById(rightSeatId);
                if (rightSeatData != null) {
                    rightSeatData.setHeatBeatValue(rightSeat.optString("heatBeatValueStr"));
                    rightSeatData.setUserLeave(rightSeat.optInt("status") == 2);
                    if (rightSeatData.isNoUser()) {
                        rightSeatData.setSeatId(rightSeatId);
                        UserInfoEntity rightUser = new UserInfoEntity();
                        rightUser.setAccid(rightSeat.optString("accid"));
                        rightUser.setAge(rightSeat.optString("age"));
                        rightUser.setHeadImg(rightSeat.optString("headImg"));
                        rightUser.setInvitecode(rightSeat.optString("inviteCode"));
                        rightUser.setNickName(rightSeat.optString("nickName"));
                        rightUser.setSex(rightSeat.optString("sex"));
                        rightSeatData.setUser(rightUser);
                    }
                    spouseSeats.put(rightSeatId,rightSeatData);
                }
                // Records which group holds the current account; when no group does, selfPosition
                // keeps its earlier value.
                if (TextUtils.equals(XMParams.getAccountId(),leftSeat.optString("accid"))||TextUtils.equals(XMParams.getAccountId(),rightSeat.optString("accid"))){
                    spouseBean.setSelfPosition(i);
                }

                // One heat value per group, in group order, matching the index that
                // setSelfPosition uses.
                heatBeatValue.add(seatObj.optString("heatBeatValueStr"));
                // By Java precedence this reads as (not compere, on mic and in this group) or i ==
                // 0. Group 0 always sets the toast, and a later group holding the current on-mic,
                // non-compere account overwrites it; with three groups and self in the third, the
                // third group's toast wins.
                if (!ChatRoomState.getInstance().isCompere() && ChatRoomState.getInstance().isOnMic() && (TextUtils.equals(XMParams.getAccountId(),leftSeat.optString("accid"))||TextUtils.equals(XMParams.getAccountId(),rightSeat.optString("accid"))) || i==0){
                    spouseBean.setToast(seatObj.optString("toast"));
                }
            }
        }
        LinkedHashMap<String, Seat> failSeats;
        if (matchFailLayout != null) {
            failSeats = matchFailLayout.getSeatsOrderlyMap();
        } else {
            failSeats = new LinkedHashMap<>();
        }
        // Fail users are single entries, so each gives one seat rather than a pair.
        if (null != failHeatBeatUsers && failHeatBeatUsers.length() > 0) {
            failSeats.clear();
            for (int i = 0; i < failHeatBeatUsers.length(); i++) {
                JSONObject seatObj = failHeatBeatUsers.optJSONObject(i);
                String seatId = seatObj.optString("positionId");
                Seat seatData = ChatRoomState.getInstance().getSeatById(seatId);
                if (seatData != null) {
                    seatData.setUserLeave(seatObj.optInt("status") == 2);
                    if (seatData.isNoUser()) {
                        seatData.setSeatId(seatId);
                        seatData.setHeatBeatValue(seatObj.optString("heatBeatValueStr"));
                        UserInfoEntity userInfo = new UserInfoEntity();
                        userInfo.setAccid(seatObj.optString("accid"));
                        userInfo.setAge(seatObj.optString("age"));
                        userInfo.setHeadImg(seatObj.optString("headImg"));
                        userInfo.setInvitecode(seatObj.optString("inviteCode"));
                        userInfo.setNickName(seatObj.optString("nickName"));
                        userInfo.setSex(seatObj.optString("sex"));
                        seatData.setUser(userInfo);
                    }
                    // Sets the heat value for occupied seats as well, not only for the empty ones
                    // filled in above.
                    seatData.setHeatBeatValue(seatObj.optString("heatBeatValueStr"));
                    failSeats.put(seatId, seatData);
                }
            }
        }
        // When the layouts exist, these are the very map objects they display from, so the layouts
        // already hold the new contents before binding.
        spouseBean.setHeatBeatValue(heatBeatValue);
        spouseBean.setMatchSucSeats(spouseSeats);
        spouseBean.setMatchFailSeats(failSeats);
    }


    /**
     * Stage-4 entry point. With groups present, every group in the current message adds one
     * left/right entry and the head is started if nothing is playing. With no groups, only the
     * main animation from animUrl is shown.
     */
    private void queueLoveAnims() {
        // 播放情侣动画
        if (heatBeatGroupCount > 0) {
            for (int i = 0; i < heatBeatGroups.length(); i++) {

                AudioLoveAnimInfo animInfo = new AudioLoveAnimInfo();
                JSONObject seatObj = heatBeatGroups.optJSONObject(i);
                JSONObject leftSeat = seatObj.optJSONObject("oneHeatBeatUserVo");
                JSONObject rightSeat = seatObj.optJSONObject("twoHeatBeatUserVo");
                animInfo.setLeftUrl(leftSeat.optString("headImg"));
                animInfo.setLeftNickName(leftSeat.optString("nickName"));
                animInfo.setRightUrl(rightSeat.optString("headImg"));
                animInfo.setRightNickName(rightSeat.optString("nickName"));
                animQueue.add(animInfo);

            }
            if (!animPlaying) {
                AudioLoveAnimInfo animInfo = animQueue.poll();
                if (animInfo != null) {
                    playAnimInfo(animInfo);
                }
            }
        } else {
            // 播放主动画
            playSvgaUrl(animUrl);
        }
    }


    /**
     * Stages 1–5 map to stage − 2, so stage 3 shows step 1. Any other stage value leaves the
     * compere seat unchanged.
     */
    final void updateCompereStage() {
        if (stage == 1) {
            compereSeat.setCurrentStage(-1);
        } else if (stage == 2) {
            compereSeat.setCurrentStage(0);
        } else if (stage == 3) {
            compereSeat.setCurrentStage(1);
        } else if (stage == 4) {
            compereSeat.setCurrentStage(2);
        } else if (stage == 5) {
            compereSeat.setCurrentStage(3);
        }
    }

    /**
     * Stage-5 entry point, and the order matters here. The order check must read the old pair map
     * before parseHeatBeatSeats clears and refills it, and binding must come after parsing.
     * Nothing happens without groups.
     */
    final void updatePairsStage() {
        if (heatBeatGroupCount<=0) {return;}
        boolean isOrderChanged = isSeatOrderChanged();
        parseHeatBeatSeats();
        // An attached layout is only rebound, and its seats are re-laid only when the position
        // order changed.
        if (isPairsVisible()) {
            bindSpouseBean();
            if(isOrderChanged){
                pairsLayout.clearSeats();
            }
        } else {
            // Each group count from 1 to 4 has its own layout class; an existing instance of the
            // right class is reused and a new one is built otherwise.
            switch (heatBeatGroupCount) {
                case 1:
                    if (pairsLayout instanceof AudioLoveSpouse1Pairs) {
                        bindSpouseBean();
                        pairsLayout.clearSeats();
                        // Reached when an instance of the right class survives with an empty
                        // container; this path skips the fail-seat step at the end.
                        return;
                    } else {
                        pairsLayout = new AudioLoveSpouse1Pairs(getContext());
                    }
                    break;
                case 2:
                    if (pairsLayout instanceof AudioLoveSpouse2Pairs) {
                        bindSpouseBean();
                        pairsLayout.clearSeats();
                        return;
                    } else {
                        pairsLayout = new AudioLoveSpouse2Pairs(getContext());
                    }
                    break;
                case 3:
                    if (pairsLayout instanceof AudioLoveSpouse3Pairs) {
                        bindSpouseBean();
                        pairsLayout.clearSeats();
                        return;
                    } else {
                        pairsLayout = new AudioLoveSpouse3Pairs(getContext());
                    }
                    break;
                case 4:
                    if (pairsLayout instanceof AudioLoveSpouse4Pairs) {
                        bindSpouseBean();
                        pairsLayout.clearSeats();
                        return;
                    } else {
                        pairsLayout = new AudioLoveSpouse4Pairs(getContext());
                    }
                    break;
                default:
                    break;
            }
            // hideNormalSeats also empties pairsContainer, so the layout added below is its only
            // child.
            hideNormalSeats();
            pairsLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            pairsLayout.setOnItemClickListener(new LoveSeatClickListener(AudioSeatsLayoutLove.this));
            pairsContainer.addView(pairsLayout);
            bindSpouseBean();
            pairsLayout.resetRoom();
            pairsLayout.clearSeats();
            if (null != roomBridge) {
                roomBridge.onWarning("7");
            }
        }
        // Runs last so the fail layout reads the fail map that parseHeatBeatSeats just produced.
        setMatchSpouseFailSeats(spouseBean.getMatchFailSeats());
    }

    /**
     * Does nothing when already at full alpha. Otherwise it fades the normal seats in from 95%
     * scale over 350 ms, detaches both stage-5 layouts and nulls their fields so the next stage 5
     * builds new ones.
     */
    private void showNormalSeats() {
        if (isNormalSeatsVisible()) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(normalSeatsContainer, "scaleX", new float[] { 0.95f , 1f });
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(normalSeatsContainer, "scaleY", new float[] { 0.95f , 1f });
        animatorSet.playTogether(ObjectAnimator.ofFloat(normalSeatsContainer, "alpha", new float[] { 0f , 1f }),
                scaleX, scaleY);
        animatorSet.setDuration(350L);
        animatorSet.start();
        if (pairsContainer.getChildCount() > 0) {
            pairsContainer.removeAllViews();
        }
        if (matchFailContainer.getChildCount() >  0) {
            matchFailContainer.removeAllViews();
        }
        pairsLayout = null;
        matchFailLayout = null;
        if (null != roomBridge) {
            roomBridge.onWarning("7");
        }
    }

    /**
     * Fades the normal seats out while keeping them in the hierarchy; pairsLayout isn't cleared
     * here because the caller assigns a new one right after.
     */
    private void hideNormalSeats() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(normalSeatsContainer, "scaleX", new float[] { 1f , 0.95f });
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(normalSeatsContainer, "scaleY", new float[] { 1f , 0.95f });
        animatorSet.playTogether(ObjectAnimator.ofFloat(normalSeatsContainer, "alpha", new float[] { 1f , 0f }),
                scaleX, scaleY);
        animatorSet.setDuration(350L);
        animatorSet.start();
        if (pairsContainer.getChildCount() > 0) {
            pairsContainer.removeAllViews();
        }
    }

    @Override
    public SeatView2 getSeatView(int index) {
        // Index 0 is the compere and 1–8 are seat1–seat8; any index past the end returns null.
        if (seatViews.size() > index) {
            return seatViews.get(index);
        }
        return null;
    }

    /**
     * 按位置顺序绑定全部座位
     */
    @Override
    public void clearSeats() {
        // Fills seatsById from getSeatsMap the first time it is found empty.
        if (seatsById.size() == 0) {
            seatsById = getSeatsMap();
        }
        int i = 0;
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String seatId = iterator.next();
            Seat data = seatsById.get(seatId);
            // The counter still moves on when a position has no data, so the slots stay aligned;
            // if the second position is empty, the third still binds to seat2.
            if (data == null) {
                i++;
                continue;
            }
            Seat pairsData = null;
            if (isPairsVisible()) {
                // updateSpouseSeat returns null for a position outside the pair map, and that
                // value is passed to addSeats as it is.
                pairsData = updateSpouseSeat(seatId,data);
                pairsLayout.addSeats(pairsData);
            }
            Seat matchFailData = null;
            if (isMatchFailVisible()) {
                matchFailData = updateMatchFailSeat(seatId,data);
                matchFailLayout.addSeats(matchFailData);
            }
            // The first argument to bindSeat is the slot minus one, so the compere gets -1 and
            // seat1 gets 0. Positions past the ninth are walked but not bound.
            switch (i) {
                case 0:
                    if (compereSeat != null) {
                        compereSeat.bindSeat(-1,data);
                        compereSeat.setVisibility(VISIBLE);
                    }
                    break;
                case 1:
                    if (seat1 != null) {
                        seat1.bindSeat(0,data);
                        seat1.setVisibility(VISIBLE);
                    }
                    break;
                case 2:
                    if (seat2 != null) {
                        seat2.bindSeat(1,data);
                        seat2.setVisibility(VISIBLE);
                    }
                    break;
                case 3:
                    if (seat3 != null) {
                        seat3.bindSeat(2,data);
                        seat3.setVisibility(VISIBLE);
                    }
                    break;
                case 4:
                    if (seat4 != null) {
                        seat4.bindSeat(3,data);
                        seat4.setVisibility(VISIBLE);
                    }
                    break;
                case 5:
                    if (seat5 != null) {
                        seat5.bindSeat(4,data);
                        seat5.setVisibility(VISIBLE);
                    }
                    break;
                case 6:
                    if (seat6 != null) {
                        seat6.bindSeat(5,data);
                        seat6.setVisibility(VISIBLE);
                    }
                    break;
                case 7:
                    if (seat7 != null) {
                        seat7.bindSeat(6,data);
                        seat7.setVisibility(VISIBLE);
                    }
                    break;
                case 8:
                    if (seat8 != null) {
                        seat8.bindSeat(7,data);
                        seat8.setVisibility(VISIBLE);
                    }
                    break;
                default:break;
            }
            i++;
        }
    }

    /**
     * 设置单个座位
     */
    @Override
    public void setSeat(Seat seat, boolean isClear) {
        // Does nothing until seatsById and the room's seat list both have entries. The stage-5
        // layouts are updated first, then every slot view is handed to the inherited
        // updateSeatView together with its current data.
        if (seatsById.size() > 0 && ChatRoomState.getInstance().getSeatList().size() > 0) {
            refreshSpouseSeat(seat,isClear);
            int i = 0;
            Iterator<String> iterator = getPositionIterator();
            while (iterator.hasNext()) {
                String seatId = iterator.next();
                if (seatId == null) {
                    continue;
                }
                Seat data = seatsById.get(seatId);
                switch (i) {
                    case 0 :
                        updateSeatView(seat,data,compereSeat,isClear);
                        break;
                    case 1:
                        updateSeatView(seat,data,seat1,isClear);
                        break;
                    case 2:
                        updateSeatView(seat,data,seat2,isClear);
                        break;
                    case 3:
                        updateSeatView(seat,data,seat3,isClear);
                        break;
                    case 4:
                        updateSeatView(seat,data,seat4,isClear);
                        break;
                    case 5:
                        updateSeatView(seat,data,seat5,isClear);
                        break;
                    case 6:
                        updateSeatView(seat,data,seat6,isClear);
                        break;
                    case 7:
                        updateSeatView(seat,data,seat7,isClear);
                        break;
                    case 8:
                        updateSeatView(seat,data,seat8,isClear);
                        break;
                    default:break;
                }
                i++;
            }
        }
    }

    /**
     * Finds the user's seat by account id and plays the face on the matching seat view of each
     * stage-5 layout; a negative index means the user isn't in that layout. Normal seats aren't
     * touched here.
     */
    public void playFaceAnim(String uid, SeriesFace face) {
        if(pairsLayout != null){
            Seat seat = ChatRoomState.getInstance().getSeatByAccId(uid);
            int position = pairsLayout.indexOfSeat(seat);
            if (position >= 0) {
                SeatView2 seatView = pairsLayout.getSeatView(position);
                if(seatView!=null){
                    SeriesFaceManager.getInstance().showFace(seatView.getSeatCoverAnim(), face,null);
                }
            }
        }
        if(matchFailLayout != null){
            Seat seat = ChatRoomState.getInstance().getSeatByAccId(uid);
            int position = matchFailLayout.indexOfSeat(seat);
            if (position >= 0) {
                SeatView2 seatView = matchFailLayout.getSeatView(position);
                if(seatView!=null){
                    SeriesFaceManager.getInstance().showFace(seatView.getSeatCoverAnim(), face,null);
                }
            }
        }
    }

    /**
     * Needs a non-blank animUrl. It shows the overlay, installs LoveAnimEndListener, marks a play
     * in progress, and loads animUrl through the default cache with a callback carrying both
     * avatars and nicknames.
     */
    public void playLoveAnimation(String leftUrl,String rightUrl,String leftNickName,String rightNickName) {
        if (StringUtils2.isBlank(animUrl)) {
            return;
        }
        if (loveAnimView.getVisibility() == GONE) {
            loveAnimView.setVisibility(VISIBLE);
        }
        loveAnimView.setCallback(new LoveAnimEndListener(AudioSeatsLayoutLove.this));
        animPlaying = true;
        SVGALoader.loadWithDefaultCache(animUrl, new LoveAvatarSvgaCallback(AudioSeatsLayoutLove.this,leftUrl,rightUrl,leftNickName,rightNickName));
    }

    public void updateFromJson(JSONObject seatsObj) {
        if (seatsObj == null) {
            return;
        }
        int msgLiveType = seatsObj.optInt("msgLiveType");
        // Stale messages are dropped unless they are type 69. With lastTimestamp 1000, a type-67
        // message at 900 is ignored, while a type-69 message at 900 is processed and moves
        // lastTimestamp back to 900.
        if (msgLiveType != 69 && lastTimestamp > 0 && lastTimestamp > seatsObj.optLong("timesnamp")) {
            return;
        }
        lastData = seatsObj;
        lastTimestamp = seatsObj.optLong("timesnamp");
        // Read from "applyed" and stored later by updateStatusButton, after the stage has been
        // applied.
        int applyStatus = seatsObj.optInt("applyed");
        stage = seatsObj.has("stage")?seatsObj.optInt("stage"):stage;
        currentDate = seatsObj.optString("currentDate");

        animUrl = seatsObj.optString("url");
        liveId = seatsObj.optString("id");
        JSONObject heatBeatResult = seatsObj.optJSONObject("heatbeatResult");
        // Group data is replaced only when heatbeatResult is present; otherwise the previous
        // groups and count stay in force.
        if (heatBeatResult != null) {
            heatBeatGroups = heatBeatResult.optJSONArray("heatBeatGroups");
            failHeatBeatUsers = heatBeatResult.optJSONArray("failHeatBeatUsers");
            heatBeatGroupCount = heatBeatGroups != null ? heatBeatGroups.length() : 0;
        }
        if (stage == 4) {
            queueLoveAnims();
        } else if (stage == 5){
            JSONObject groupObj = seatsObj.optJSONObject("heatBeatGroup");
            handleHeatBeat(msgLiveType,groupObj);
            updatePairsStage();
        } else {
            showNormalSeats();
        }
        // Runs after the stage branch so the compere step and the button icons match the new
        // stage.
        updateStatusButton(applyStatus);
        // Passes the stage and the raw message to every AudioLoveNormalSeatView, then collects the
        // eight normal seats' data, leaving out the compere.
        Seat[] seats = new Seat[seatViews2.size()];
        for (int i = 0; i < seatViews2.size(); i++) {
            SeatView2 item = seatViews2.get(i);
            if (item instanceof AudioLoveNormalSeatView) {
                ((AudioLoveNormalSeatView) item).setLoveData(stage,seatsObj);
            }
            seats[i] = item.getData();
        }
        // Types 67 and 69 remove seats only from the stage-5 layouts, and type 68 goes through
        // this class's removeSeats. Every other type adds seats, to the stage-5 layouts in stage 5
        // and to the normal seats otherwise.
        if ((msgLiveType == 67) || (msgLiveType == 69)) {
            if (isPairsVisible()) {
                pairsLayout.removeSeats(seats);
            }
            if (isMatchFailVisible()) {
                matchFailLayout.removeSeats(seats);
            }
        } else if (msgLiveType == 68) {
            removeSeats(seats);
        } else {
            if (stage == 5) {
                if (isPairsVisible()) {
                    pairsLayout.addSeats(seats);
                }
                if (isMatchFailVisible()) {
                    matchFailLayout.addSeats(seats);
                }
            } else {
                addSeats(seats);
            }
        }
    }

    @Override
    public void setChildClickListeners(int... ids) {
        // Looks up the child view by id in each seat view. At click time it reports the index and
        // getSeat(index) to itemChildClickListener, which is read then, so the listener can be set
        // after this call, as initViews does.
        for (int i = 0; i < seatViews.size(); i++) {
            SeatView seat  =  (SeatView) getSeatView(i);
            for (int id : ids) {
                if (seat != null) {
                    final View view = seat.findCachedView(id);
                    if (view != null) {
                        final int index = i;
                        view.setOnClickListener(v -> {
                            if (null != itemChildClickListener) {
                                itemChildClickListener.onItemClick(view,index,getSeat(index));
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 添加座位
     */
    @Override
    public void addSeats(Seat... seats) {
        // Only positions whose seat id appears among the arguments are rebound, and they take the
        // current data from seatsById rather than the argument objects.
        if (seats == null || seats.length == 0) { return; }
        if (ChatRoomState.getInstance().getSeatList().size() == 0) { return; }
        List<String> seatIds = new ArrayList<>();
        for (Seat seat:seats) {
            if (seat != null) {
                seatIds.add(seat.getSeatId());
            }
        }
        int i = 0;
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String seatId = iterator.next();
            if (seatIds.contains(seatId)) {
                Seat data = seatsById.get(seatId);
                if (data == null) {
                    i++;
                    continue;
                }
                Seat pairsData = null;
                if (isPairsVisible()) {
                    pairsData = updateSpouseSeat(seatId,data);
                    pairsLayout.addSeats(pairsData);
                }
                Seat matchFailData = null;
                if (isMatchFailVisible()) {
                    matchFailData = updateMatchFailSeat(seatId,data);
                    matchFailLayout.addSeats(matchFailData);
                }
                switch (i) {
                    case 0:
                        if (compereSeat != null) {
                            compereSeat.bindSeat(-1,data);
                            compereSeat.setVisibility(VISIBLE);
                        }
                        break;
                    case 1:
                        if (seat1 != null) {
                            seat1.bindSeat(0,data);
                            seat1.setVisibility(VISIBLE);
                        }
                        break;
                    case 2:
                        if (seat2 != null) {
                            seat2.bindSeat(1,data);
                            seat2.setVisibility(VISIBLE);
                        }
                        break;
                    case 3:
                        if (seat3 != null) {
                            seat3.bindSeat(2,data);
                            seat3.setVisibility(VISIBLE);
                        }
                        break;
                    case 4:
                        if (seat4 != null) {
                            seat4.bindSeat(3,data);
                            seat4.setVisibility(VISIBLE);
                        }
                        break;
                    case 5:
                        if (seat5 != null) {
                            seat5.bindSeat(4,data);
                            seat5.setVisibility(VISIBLE);
                        }
                        break;
                    case 6:
                        if (seat6 != null) {
                            seat6.bindSeat(5,data);
                            seat6.setVisibility(VISIBLE);
                        }
                        break;
                    case 7:
                        if (seat7 != null) {
                            seat7.bindSeat(6,data);
                            seat7.setVisibility(VISIBLE);
                        }
                        break;
                    case 8:
                        if (seat8 != null) {
                            seat8.bindSeat(7,data);
                            seat8.setVisibility(VISIBLE);
                        }
                        break;
                    default:break;
                }
            }
            // The counter moves on for every position, matched or not, so each slot maps the same
            // way as in clearSeats.
            i++;
        }
    }

    /**
     * Returns early when the argument is blank; otherwise it shows the overlay, installs
     * LoveAnimStartListener and loads animUrl into the view.
     */
    public void playSvgaUrl(String url) {
        if (StringUtils2.isBlank(url)) {
            return;
        }
        if (loveAnimView.getVisibility() == GONE) {
            loveAnimView.setVisibility(VISIBLE);
        }
        loveAnimView.setCallback(new LoveAnimStartListener(AudioSeatsLayoutLove.this));
        SVGALoader.loadUrlIntoView(loveAnimView, animUrl);
    }

    /**
     * 移除座位
     */
    @Override
    public void removeSeats(Seat... seats) {
        // Uses the same walk as addSeats. Matched views receive the current seat through
        // updateSeat, and visible stage-5 layouts get removeSeats with the merged data.
        if (ChatRoomState.getInstance().getSeatList().size() == 0) { return; }
        List<String> seatIds = new ArrayList<>();
        for (Seat seat:seats) {
            if (seat != null) {
                seatIds.add(seat.getSeatId());
            }
        }
        int i = 0;
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String seatId = iterator.next();
            if (seatIds.contains(seatId)) {
                Seat data = seatsById.get(seatId);
                if (data == null) {
                    i++;
                    continue;
                }
                Seat pairsData = null;
                if (isPairsVisible()) {
                    pairsData = updateSpouseSeat(seatId,data);
                    pairsLayout.removeSeats(pairsData);
                }
                Seat matchFailData = null;
                if (isMatchFailVisible()) {
                    matchFailData = updateMatchFailSeat(seatId,data);
                    matchFailLayout.removeSeats(matchFailData);
                }
                switch (i) {
                    case 0:
                        if (compereSeat != null) {
                            compereSeat.updateSeat(data);
                        }
                        break;
                    case 1:
                        if (seat1 != null) {
                            seat1.updateSeat(data);
                        }
                        break;
                    case 2:
                        if (seat2 != null) {
                            seat2.updateSeat(data);
                        }
                        break;
                    case 3:
                        if (seat3 != null) {
                            seat3.updateSeat(data);
                        }
                        break;
                    case 4:
                        if (seat4 != null) {
                            seat4.updateSeat(data);
                        }
                        break;
                    case 5:
                        if (seat5 != null) {
                            seat5.updateSeat(data);
                        }
                        break;
                    case 6:
                        if (seat6 != null) {
                            seat6.updateSeat(data);
                        }
                        break;
                    case 7:
                        if (seat7 != null) {
                            seat7.updateSeat(data);
                        }
                        break;
                    case 8:
                        if (seat8 != null) {
                            seat8.updateSeat(data);
                        }
                        break;
                    default:break;
                }
            }
            i++;
        }
    }

    /**
     * 更新座位
     */
    @Override
    public void updateSeats(Seat... seats) {
        // Uses the same walk as addSeats, except that matched views receive the current seat
        // through setSeat and the stage-5 layouts through updateSeats.
        if (ChatRoomState.getInstance().getSeatList().size() == 0) { return; }
        List<String> seatIds = new ArrayList<>();
        for (Seat seat:seats) {
            if (seat != null) {
                seatIds.add(seat.getSeatId());
            }
        }
        int i = 0;
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String seatId = iterator.next();
            if (seatIds.contains(seatId)) {
                Seat data = seatsById.get(seatId);
                if (data == null) {
                    i++;
                    continue;
                }
                Seat pairsData = null;
                if (isPairsVisible()) {
                    pairsData = updateSpouseSeat(seatId,data);
                    pairsLayout.updateSeats(pairsData);
                }
                Seat matchFailData = null;
                if (isMatchFailVisible()) {
                    matchFailData = updateMatchFailSeat(seatId,data);
                    matchFailLayout.updateSeats(matchFailData);
                }
                switch (i) {
                    case 0:
                        if (compereSeat != null) {
                            compereSeat.setSeat(data);
                        }
                        break;
                    case 1:
                        if (seat1 != null) {
                            seat1.setSeat(data);
                        }
                        break;
                    case 2:
                        if (seat2 != null) {
                            seat2.setSeat(data);
                        }
                        break;
                    case 3:
                        if (seat3 != null) {
                            seat3.setSeat(data);
                        }
                        break;
                    case 4:
                        if (seat4 != null) {
                            seat4.setSeat(data);
                        }
                        break;
                    case 5:
                        if (seat5 != null) {
                            seat5.setSeat(data);
                        }
                        break;
                    case 6:
                        if (seat6 != null) {
                            seat6.setSeat(data);
                        }
                        break;
                    case 7:
                        if (seat7 != null) {
                            seat7.setSeat(data);
                        }
                        break;
                    case 8:
                        if (seat8 != null) {
                            seat8.setSeat(data);
                        }
                        break;
                    default:break;
                }
            }
            i++;
        }
    }

    @Override
    public Seat getSeat(int index) {
        // Uses the same indexing as getSeatView: 0 is the compere and 1–8 are the normal seats.
        if (seatViews.size() > index) {
            return seatViews.get(index).getData();
        }
        return null;
    }

    @Override
    public void resetRoom() {
        // Every seat view slides down from 50 dp above, fades in and grows from 90% scale; all of
        // these animations start together and run 350 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(350);
        for (int i = 0; i < seatViews.size(); i++) {
            AbstractSeatView item = seatViews.get(i);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(item, "translationY", new float[]{-DensityUtils.dpIntToPx(50), 0}),
                    ObjectAnimator.ofFloat(item, "alpha", new float[]{0f, 1f}),
                    ObjectAnimator.ofFloat(item, "scaleX", new float[]{0.9f, 1f}),
                    ObjectAnimator.ofFloat(item, "scaleY", new float[]{0.9f, 1f})
            );
        }
        animatorSet.start();
    }

    @Override
    public synchronized void destroy() {
        // Each seat view is destroyed before the overlay is detached from the content root it was
        // added to.
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).destroy();
        }
        ViewGroup rootView = this.activity.findViewById(android.R.id.content);
        if (rootView != null) {
            rootView.removeView(loveAnimView);
        }
    }

    /**
     * For the compere: stage 1 shows the begin icon with next hidden, stages 2–4 show stop with
     * next visible, and stage 5 shows stop with next hidden. For everyone else next is hidden. Off
     * mic in stage 4 or 5, the apply icon appears only when the user's own pair seat is marked
     * left. Off mic in other stages, the icon follows applyStatus, so an audience member in stage
     * 2 with status 0 sees apply. All remaining cases show stop-apply.
     */
    public void updateStatusButton(int applyStatus) {
        updateCompereStage();
        this.applyStatus = applyStatus;
        if (ChatRoomState.getInstance().isCompere()) {
            if (stage == 1) {
                statusButton.setImageResource(R.drawable.ic_audio_love_begin);
                nextButton.setVisibility(GONE);
            } else if (stage == 2 || stage == 3 || stage == 4) {
                statusButton.setImageResource(R.drawable.ic_audio_love_stop);
                nextButton.setImageResource(R.drawable.ic_audio_love_next);
                nextButton.setVisibility(VISIBLE);
            } else if (stage == 5) {
                statusButton.setImageResource(R.drawable.ic_audio_love_stop);
                nextButton.setImageResource(R.drawable.ic_audio_love_next);
                nextButton.setVisibility(GONE);
            }
        } else {
            nextButton.setVisibility(GONE);
            if (!ChatRoomState.getInstance().isOnMic()) {
                if (stage == 4||stage == 5) {
                    Seat self = getSelfSpouseSeat();
                    if (self != null && self.isUserLeave()) {
                        statusButton.setImageResource(R.drawable.ic_audio_love_apply);
                        return;
                    }
                } else {
                    if (applyStatus == 1) {
                        statusButton.setImageResource(R.drawable.ic_audio_love_already_apply);
                        return;
                    }
                    statusButton.setImageResource(R.drawable.ic_audio_love_apply);
                    return;
                }
            }
            statusButton.setImageResource(R.drawable.ic_audio_love_stop_apply);
        }
    }

    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        ArrayList<int[]> points = new ArrayList<>();
        // Adds half the measured avatar size to its screen position, so an avatar at (100,200)
        // measuring 80×80 gives (140,240). Before measurement the result is the avatar's top-left
        // corner.
        for (int i = 0;i < seatViews.size();i++) {
            int[] position = new int[2];
            SeatView2 item = seatViews.get(i);
            item.getAvatar().getLocationOnScreen(position);
            position[0] += item.getAvatar().getMeasuredWidth() / 2;
            position[1] += item.getAvatar().getMeasuredHeight() / 2;
            points.add(position);
        }
        return points;
    }

    @Override
    public ArrayList<int[]> getItemPositions() {
        ArrayList<int[]> points = new ArrayList<>();
        // Screen top-left of each avatar, in the same index order as seatViews.
        for (int i = 0;i < seatViews.size();i++) {
            int[] position = new int[2];
            SeatView2 item = seatViews.get(i);
            item.getAvatar().getLocationOnScreen(position);
            points.add(position);
        }
        return points;
    }

    @Override
    protected void initViews() {
        // Setup order matters. activity must be set before initSvgaView uses it, and the
        // containers must be found before any visibility check reads them. Because of the cast,
        // the context must be an Activity.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seats_layout_love, this, true);
        this.activity = (Activity) getContext();
        int space = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpIntToPx(20);
        View bg = findViewById(R.id.viewBg);
        bg.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(16),new int[]{0xff2E0D88,0xff49097A}, GradientDrawable.Orientation.TOP_BOTTOM));
        pairsContainer = (LinearLayout) findViewById(R.id.ll_pairs_group);
        normalSeatsContainer = (RelativeLayout) findViewById(R.id.rl_normal_seats);
        matchFailContainer = (RelativeLayout) findViewById(R.id.love_match_fail_seats);
        initSvgaView();
        animQueue = new ConcurrentLinkedQueue<>();
        statusButton = (ImageView) findViewById(R.id.ivLoveStatus);
        nextButton = (ImageView) findViewById(R.id.ivNextLove);
        statusButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        updateCompereStage();
        seatViews2 = new ArrayList<>();
        // space is the screen width minus 20 dp, and each normal seat is half of (space/2 − 17.5
        // dp). On a 720 px screen where these convert to 40 px and 35 px, that gives 680/2 − 35 =
        // 305 and a seat width of 152.
        int seatWidth = ((space) / 2 - DensityUtils.dpToPx(35 / 2.0f))*1;
        compereSeat = (AudioLoveSeatViewCompere) findViewById(R.id.seatCompere);
        seat1 = (AbstractSeatView) findViewById(R.id.seat1);
        seat2 = (AbstractSeatView) findViewById(R.id.seat2);
        seat3 = (AbstractSeatView) findViewById(R.id.seat3);
        seat4 = (AbstractSeatView) findViewById(R.id.seat4);
        seat5 = (AbstractSeatView) findViewById(R.id.seat5);
        seat6 = (AbstractSeatView) findViewById(R.id.seat6);
        seat7 = (AbstractSeatView) findViewById(R.id.seat7);
        seat8 = (AbstractSeatView) findViewById(R.id.seat8);
        // The compere comes first here, which is why index 0 means the compere in every
        // index-based method.
        seatViews.add(compereSeat);
        seatViews.add(seat1);
        seatViews.add(seat2);
        seatViews.add(seat3);
        seatViews.add(seat4);
        seatViews.add(seat5);
        seatViews.add(seat6);
        seatViews.add(seat7);
        seatViews.add(seat8);
        seatViews2.add(seat1);
        seatViews2.add(seat2);
        seatViews2.add(seat3);
        seatViews2.add(seat4);
        seatViews2.add(seat5);
        seatViews2.add(seat6);
        seatViews2.add(seat7);
        seatViews2.add(seat8);
        setChildClickListeners(R.id.ivRoleNum);
        setOnItemChildViewClickListener(new RoleNumClickListener(AudioSeatsLayoutLove.this));
        for (int i = 0; i < seatViews2.size(); i++) {
            seatViews2.get(i).getLayoutParams().width = seatWidth/2;
        }
        // Requests the current heat-beat state; the callback holds a reference to this layout.
        loadSeatInfo();
    }

    public boolean isGameStarted() {
        // Stage 1 is the pre-game state, so any later stage counts as started.
        return stage > 1;
    }

    public boolean isSpouseStage() {
        return stage == 4||stage == 5;
    }

    public void loadSeatInfo() {
        String liveId = ChatRoomState.getInstance().getLiveId();
        LoveRoomApi.fetchHeatBeatInfo(liveId,new AudioSeatsInfoCallback(AudioSeatsLayoutLove.this));
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.ivLoveStatus) {
            String liveId = ChatRoomState.getInstance().getLiveId();
            if (ChatRoomState.getInstance().isCompere()) {
                if (stage != 1) {
                    // 结束
                    CommonDialog.Builder builder = DialogFactory.createCommonBuilder(activity);
                    builder.setSpannableText("结束游戏会清空这一轮的心动值，确认结束游戏吗？");
                    builder.setCancelText("取消");
                    builder.setCancelColor(Color.parseColor("#333333"));
                    builder.setConfirmText("确定");
                    builder.setConfirmColor(Color.parseColor("#8D57FC"));
                    builder.setConfirmListener(new LoveConfirmListener(AudioSeatsLayoutLove.this,liveId));
                    builder.setCancelListener(new LoveDismissDialogListener(AudioSeatsLayoutLove.this));
                    builder.build();
                } else {
                    showLoading();
                    LoveRoomApi.startGame(liveId, new LoveSeatRefreshCallback(AudioSeatsLayoutLove.this));
                }

            } else {

                String seatId = "";
                if (stage == 4||stage == 5) {
                    Seat self = getSelfSpouseSeat();
                    if (self != null && self.isUserLeave()) {
                        seatId = self.getSeatId();
                    } else {
                        return;
                    }
                }else {
                    if (ChatRoomState.getInstance().isOnMic()) {
                        return;
                    }
                }
                applyLove(seatId);
            }
        } else if (id == R.id.ivNextLove) {
            showLoading();
            LoveRoomApi.unfollowTarget(ChatRoomState.getInstance().getLiveId(),new LoveSeatRefreshCallbackB(AudioSeatsLayoutLove.this));
        }
    }

    public void setGiftSource(int giftSource) {
        // Read by handleHeatBeat when it sends the type-69 gift message.
        this.giftSource = giftSource;
    }

    @Override
    public synchronized void setOnItemChildViewClickListener(OnSeatItemClickListener listener) {
        this.itemChildClickListener = listener;
    }

    @Override
    public synchronized void setOnItemClickListener(OnSeatClickListener listener) {
        this.itemClickListener = listener;
        if (itemClickListener == null) {
            for (int i = 0; i < seatViews.size(); i++) {
                AbstractSeatView seat = seatViews.get(i);
                seat.getAvatar().setOnClickListener(null);
            }
        } else {
            for (int i = 0; i < seatViews.size(); i++) {
                final AbstractSeatView seat = seatViews.get(i);
                seat.getAvatar().setOnClickListener(new SeatClickListener2(AudioSeatsLayoutLove.this,listener,seat,i));
            }
        }
    }

}
