/*
 * Shows the seats of a two-sided PK match in an audio chat room. There are ten seat views, five
 * per half of the screen, and each half has a compere seat followed by four regular seats.
 * initViews inflates the layout, sizes both halves and registers the views in seatViews in a fixed
 * order. The position-based methods map the i-th id from getPositionIterator onto that same order.
 * PK data comes from the ChatRoomState and PkManager singletons, and the countdown is driven by
 * the chronometer inside AudioPkView. Results go out as an EventDispatcher event and play on an
 * SVGA overlay that is added to the activity's content view, which destroy removes again.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.chatroom.audio.pk.AudioPkView;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.pelraria.busniess.live.bean.PkMatchInfo;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.busniess.live.pk.view.PkCountDownAnim;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.im.group.LiveMessageHelper;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Order in seatViews is the contract for every index-based method here: 0 is the own compere, 1 to
 * 4 are seatView0 to seatView3, 5 is the other compere, and 6 to 9 are seatView4 to seatView7.
 */
public class AudioSeatsLayoutPK extends SeatsLayout {
    /**
     * Opponent data read by sendPkExtraMessage; it stays null until setDesPkInfo is called.
     */
    private PkMatchInfo desPkInfo;
    TextView tvTimeDesc;
    boolean pkRunning;
    /**
     * Its isRunning state decides whether startCountDown may restart the chronometer.
     */
    PkCountDownAnim countDownView;
    private AudioPkView audioPkView;
    /**
     * Created by initSvgaView only when the content view exists; the play methods dereference it
     * without a null check.
     */
    SVGAImageView svgaImageView;
    /**
     * Set by casting getContext(), so this view must be inflated with an Activity context or
     * initViews throws ClassCastException.
     */
    private Activity activity;
    /**
     * Width of one half, in pixels. Example: on a 1080 px screen where 27 dp is 81 px, it is (1080
     * - 81) / 2 = 499 with integer division.
     */
    private int seatPanelWidth;
    private static final int sideGapPx = DensityUtils.dpIntToPx(27);
    private static final int smallMarginPx = DensityUtils.dpToPx(3.5f);
    private static final int largeMarginPx = DensityUtils.dpIntToPx(10);
    private RelativeLayout selfSeatsContainer;
    private RelativeLayout otherSeatsContainer;
    private AudioPKSeatViewCompere selfCompereSeat;
    private AudioPKSeatViewCompere otherCompereSeat;
    private ViewStub bonusViewStub;
    private View bonusView;
    private MediumBoldTextView bonusText;
    private CustomChronometer countDownChronometer;

    public AudioSeatsLayoutPK(Context context) {
        super(context);
    }

    public AudioSeatsLayoutPK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatsLayoutPK(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 根据pk结果代码返回对应的svga文件名
     *
     * @param result pk结果代码
     * @return svga文件名
     */
    private String pkResultSvgaName(int result) {
        // Codes 1, 2 and 3 are the same values submitPkResult computes; any other code yields an
        // empty name.
        switch (result) {
            case 1:
                return "audio_pk_win.svga";
            case 2:
                return "audio_pk_fail.svga";
            case 3:
                return "audio_pk_tie.svga";
        }
        return "";
    }

    /**
     * 初始化动画视图
     */
    private void initSvgaView() {
        // The overlay goes into the activity's content view, not into this layout, so it can cover
        // the full screen at a fixed 375x600 dp size, centered.
        ViewGroup decorView = activity.findViewById(android.R.id.content);
        if (decorView != null) {
            svgaImageView = new SVGAImageView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dpIntToPx(375), DensityUtils.dpIntToPx(600));
            layoutParams.gravity = Gravity.CENTER;
            // One loop per load, so each animation plays once; it stays GONE until a play method
            // shows it.
            svgaImageView.setLoops(1);
            svgaImageView.setLayoutParams(layoutParams);
            decorView.addView(svgaImageView);
            svgaImageView.setVisibility(GONE);
        }
    }


    /**
     * 设置己方座位容器及座位的宽度和边距
     */
    private void layoutSelfSide() {
        // Needs seatPanelWidth and a filled seatViews list, which initViews sets up before calling
        // this.
        RelativeLayout.LayoutParams selfSeatLayoutParams = (RelativeLayout.LayoutParams) (selfSeatsContainer.getLayoutParams());
        selfSeatLayoutParams.width = seatPanelWidth;
        selfSeatLayoutParams.rightMargin = smallMarginPx;
        selfSeatLayoutParams.leftMargin = largeMarginPx;
        // Example: with seatPanelWidth 499 each regular seat gets 249 px, so two of them fit per
        // row.
        int childWidth = selfSeatLayoutParams.width / 2;
        // With ten views, seatViews.size() / 2 is 5, so this visits indices 0 to 4: the own
        // compere plus seatView0 to seatView3.
        for (int i = 0; i < seatViews.size() / 2; i++) {
            AbstractSeatView seatView = seatViews.get(i);
            RelativeLayout.LayoutParams layoutParams;
            // The compere seat takes the full panel width and the container's margins; only the
            // four regular seats get half width.
            if (i == 0) {
                layoutParams = (RelativeLayout.LayoutParams) seatView.getLayoutParams();
                layoutParams.width = seatPanelWidth;
                layoutParams.rightMargin = smallMarginPx;
                layoutParams.leftMargin = largeMarginPx;
                continue;
            }
            layoutParams = (RelativeLayout.LayoutParams) seatView.getLayoutParams();
            layoutParams.width = childWidth;
        }
    }

    /**
     * 设置对方座位容器及座位的宽度和边距
     */
    private void layoutOtherSide() {
        RelativeLayout.LayoutParams layoutCompereParams = (RelativeLayout.LayoutParams) (otherSeatsContainer.getLayoutParams());
        layoutCompereParams.width = seatPanelWidth;
        layoutCompereParams.leftMargin = smallMarginPx;
        layoutCompereParams.rightMargin = largeMarginPx;
        int childWidth = layoutCompereParams.width / 2;
        // Visits indices 5 to 9. The margins mirror layoutSelfSide, so the large margin sits on
        // the outer screen edge and the small one toward the middle.
        for (int i = seatViews.size() / 2; i < seatViews.size(); i++) {
            AbstractSeatView seatView = seatViews.get(i);
            if (i == seatViews.size() / 2) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) seatView.getLayoutParams();
                layoutParams.width = seatPanelWidth;
                layoutParams.leftMargin = smallMarginPx;
                layoutParams.rightMargin = largeMarginPx;
                continue;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) seatView.getLayoutParams();
            layoutParams.width = childWidth;
        }
    }


    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seats_layout_pk, this, true);
        // Must be computed before layoutSelfSide and layoutOtherSide and before resetRoom uses it
        // as the slide distance.
        seatPanelWidth = (ScreenUtils.getScreenWidth(getContext()) - sideGapPx) / 2;
        activity = (Activity) getContext();
        audioPkView = findViewById(R.id.audioPkView);
        countDownView = findViewById(R.id.pk_countdown);
        // The chronometer and time label belong to AudioPkView, so it has to be found before these
        // two calls.
        countDownChronometer = audioPkView.getCountDown();
        tvTimeDesc = audioPkView.getTvTimeDsc();
        selfSeatsContainer = findViewById(R.id.selfSeatsLayout);
        otherSeatsContainer = findViewById(R.id.otherSeatsLayout);
        selfCompereSeat = findViewById(R.id.selfSeatCompere);
        otherCompereSeat = findViewById(R.id.otherSeatCompere);
        bonusViewStub = findViewById(R.id.audio_stub_pk_bonus);
        // Needs activity, which was set on an earlier line.
        initSvgaView();
        seatView0 = findViewById(R.id.selfSeat0);
        seatView1 = findViewById(R.id.selfSeat1);
        seatView2 = findViewById(R.id.selfSeat2);
        seatView3 = findViewById(R.id.selfSeat3);
        seatView4 = findViewById(R.id.otherSeat4);
        seatView5 = findViewById(R.id.otherSeat5);
        seatView6 = findViewById(R.id.otherSeat6);
        seatView7 = findViewById(R.id.otherSeat7);
        // Insertion order here fixes the position indices used by setSeatUserIds, setSeat,
        // clearSeats, getSeat and the click listeners.
        seatViews.add(selfCompereSeat);
        seatViews.add(seatView0);
        seatViews.add(seatView1);
        seatViews.add(seatView2);
        seatViews.add(seatView3);
        seatViews.add(otherCompereSeat);
        seatViews.add(seatView4);
        seatViews.add(seatView5);
        seatViews.add(seatView6);
        seatViews.add(seatView7);
        layoutSelfSide();
        layoutOtherSide();
        // Shows the bonus right away if the PK state already carries one when the layout is built.
        showBonus();
    }

    /**
     * 显示pk加成收益
     */
    public void showBonus() {
        PkRoomState pkRoomState = ChatRoomState.getInstance().getOrCreatePkInfo();
        // Only a PK type of "1" shows a bonus; applyPkCountDown stores the received key_pk_status
        // here as the type.
        if (!TextUtils.equals(String.valueOf(1), pkRoomState.getType())) {
            return;
        }
        String bonusValue = pkRoomState.getNotice();
        // A blank or zero notice returns without hiding a bonus view that is already visible.
        if (StringUtils2.isBlank(bonusValue) || TextUtils.equals("0", bonusValue)) {
            // 加成为0或无数据则不显示
            return;
        }
        // A ViewStub can inflate only once, so the inflated view is cached and reused on later
        // calls.
        if (bonusView == null) {
            bonusView = bonusViewStub.inflate();
            bonusText = bonusView.findViewById(R.id.tv_bonus);
        }
        if (bonusView.getVisibility() == GONE) {
            bonusView.setVisibility(VISIBLE);
        }


        // Example: a notice of "20" is shown as "20%".
        bonusText.setText(bonusValue + "%");
    }

    /**
     * 隐藏pk加成收益
     */
    public void hideBonus() {
        if (bonusView != null && bonusView.getVisibility() == VISIBLE) {
            //清空加成
            PkRoomState pkRoomState = ChatRoomState.getInstance().getOrCreatePkInfo();
            // Clearing the notice keeps a later showBonus from showing it again until a new value
            // is stored.
            pkRoomState.setNotice("");
            bonusView.setVisibility(GONE);
        }
    }


    /**
     * 开始pk倒计时
     *
     * @param inviteTimeValueMs 倒计时时长/ms
     */
    public void startCountDown(long inviteTimeValueMs) {
        // Zero or negative time, such as an expired value from restoreCountDown, starts nothing.
        if (inviteTimeValueMs <= 0) {
            return;
        }
        // When countDownView is running, the call is ignored and the chronometer keeps its current
        // base.
        if (!countDownView.isRunning()) {
            audioPkView.updateTimeDesc();
            // The base is a future elapsedRealtime timestamp. Example: 30000 ms requested at
            // elapsed time 1000000 gives a base of 1030000, and the chronometer counts down to it.
            countDownChronometer.setBase(inviteTimeValueMs + SystemClock.elapsedRealtime());
            countDownChronometer.setCountDown(true);
            countDownChronometer.setDouble(true);
            countDownChronometer.setTimerListener(new PkChronometerListener(this));
            countDownChronometer.start();
        }
    }

    /**
     * Refreshes the progress view first, then reads the countdown fields from the same payload.
     */
    public void handlePkMessage(JSONObject jsonObject) {
        audioPkView.showProgressAnimation();
        audioPkView.refreshIfInPk();
        applyPkCountDown(jsonObject);
    }

    /**
     * 发送pk信息消息
     */
    public void sendPkExtraMessage(final TIMValueCallBack<TIMMessage> callBack) {
        try {
            audioPkView.showProgressAnimation();
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgType", 8);
            jsonObject.put("msgLiveType", 38);
            jsonObject.put("roomId", ChatRoomState.getInstance().getRoomId2());
            jsonObject.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            jsonObject.put("key_countdown_s", PkManager.getInstance().getPkId());
            jsonObject.put("key_countdown_other_s", PkManager.getInstance().getMatchTime());
            jsonObject.put("key_pk_status", PkManager.getInstance().getPkMode());
            jsonObject.put("key_pk_room_id", PkManager.getInstance().getRequestId());
            //结束时间
            jsonObject.put("key_countdown_end_time", PkManager.getInstance().getPkEndTime());
            //加成描述
            jsonObject.put("bonusDesc", ChatRoomState.getInstance().getOrCreatePkInfo().getNotice());
            // Needs setDesPkInfo first. If desPkInfo is null or any put fails, the exception is
            // caught, nothing is sent and callBack is never called; updatePkData below still runs.
            final JSONObject desJsonObject = new JSONObject();
            desJsonObject.put("liveId", desPkInfo.getTitle());
            desJsonObject.put("inviteCode", desPkInfo.getIcon());
            desJsonObject.put("headImg", desPkInfo.getEndTime());
            desJsonObject.put("nickName", desPkInfo.getStartTime());
            desJsonObject.put("accid", desPkInfo.getPkId());
            jsonObject.put("key_pk_extraInfo", desJsonObject.toString());
            LiveMessageHelper.sendCustomMessage(ChatRoomState.getInstance().getGroupId2(), jsonObject, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the message was built and sent.
        audioPkView.updatePkData();
    }

    /**
     * 提交pk结果
     */
    final void submitPkResult() {
        // round and guestCount from the PK state are compared to pick the result code: 1 when
        // round is larger, 2 when smaller and 3 when equal.
        PkRoomState pkRoomState = ChatRoomState.getInstance().getOrCreatePkInfo();
        // May be null; then the event carries only pk_result.
        PkContributionInfo contributionInfo = audioPkView.getAudioPkSeatsView().getSelfNumberOnUser();
        int pkResult = 3;
        if (pkRoomState.getRound() > pkRoomState.getGuestCount()) {
            //胜利
            pkResult = 1;
        } else if (pkRoomState.getRound() < pkRoomState.getGuestCount()) {
            //失败
            pkResult = 2;
        }
        tvTimeDesc.setText("惩罚中");
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        TaggedValue tagValue = new TaggedValue();
        tagValue.setCode(170);
        // Listeners of event code 170 get a JSONObject tag with pk_result and, when available,
        // pk_headImg and pk_nickName. A JSON failure means no event is sent.
        try {
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("pk_result", pkResult);
            if (contributionInfo != null) {
                extraInfo.put("pk_headImg", contributionInfo.getHeadImg());
                extraInfo.put("pk_nickName",
                        contributionInfo.getNickName());
            }
            tagValue.setTag(extraInfo);
            dispatcher.dispatchEvent(tagValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放pk结果动画
     *
     * @param mode pk结果代码
     */
    public void playResultAnimation(final int mode, String winnerUrl, String pkTimer) {
        // Each play method shows the shared overlay and sets its own end callback before loading,
        // so the last call decides which callback runs.
        if (svgaImageView.getVisibility() == GONE) {
            svgaImageView.setVisibility(VISIBLE);
        }
        svgaImageView.setCallback(new PkSvgaEndListenerB(this));
        // The result file is loaded through a callback that also gets winnerUrl and pkTimer, not
        // straight into the view as the other two play methods do.
        SVGALoader.loadFromSource(pkResultSvgaName(mode), new PkSeatImageLoadCallback(this, winnerUrl, pkTimer));
    }

    /**
     * 开始前可展示的svg动画
     */
    public void playStartAnimation() {
        if (svgaImageView.getVisibility() == GONE) {
            svgaImageView.setVisibility(VISIBLE);
        }
        svgaImageView.setCallback(new PkSvgaEndListener(this));
        SVGALoader.loadIntoView(svgaImageView, "audio_pk_start.svga");
    }

    /**
     * 播放svg动画
     */
    public void playSvgaFile(String url) {
        // A blank URL leaves the overlay and its callback unchanged.
        if (StringUtils2.isBlank(url)) {
            return;
        }
        if (svgaImageView.getVisibility() == GONE) {
            svgaImageView.setVisibility(VISIBLE);
        }
        svgaImageView.setCallback(new PkSvgaEndListenerC(this));
        SVGALoader.loadUrlIntoView(svgaImageView, url);
    }

    public void applyPkCountDown(JSONObject jsonObject) {
        try {
            // Missing keys read as 0 through the opt getters, so a payload without key_pk_status
            // does nothing.
            long roomCountdownTime = jsonObject.optLong("key_countdown_s", 0);
            long roomCountdownEndTime = jsonObject.optLong("key_countdown_end_time", 0);
            long roomCountdownOtherTime = jsonObject.optLong("key_countdown_other_s", 0);
            int pkMode = jsonObject.optInt("key_pk_status", 0);
            if (pkMode != 0) {
                PkManager.getInstance().setPkMode(pkMode);
                //更新pk类型
                ChatRoomState.getInstance().getOrCreatePkInfo().setType(String.valueOf(pkMode));
                //更新pk时间
                if (pkMode == 1) {
                    // For mode 1 only, a zero key_countdown_s falls back to key_countdown_other_s.
                    roomCountdownTime = roomCountdownTime == 0 ? roomCountdownOtherTime : roomCountdownTime;
                }
                if (roomCountdownTime > 0 && roomCountdownEndTime > 0) {
                    // The end time is compared with wall-clock time. If it is still ahead, the
                    // shorter of the remaining time and the sent duration is used. Example:
                    // duration 300000 and end 120000 ms away gives 120000; if the end has passed,
                    // the full 300000 is used.
                    long roomDuration = roomCountdownEndTime - System.currentTimeMillis();
                    startCountDown(roomDuration >= 0 ? Math.min(roomDuration, roomCountdownTime) : roomCountdownTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setSeatUserIds(List<String> userIds) {
        // Empty input, or a room with no seat ids, leaves every view untouched.
        if (userIds == null || userIds.size() == 0) {
            return;
        }
        if (ChatRoomState.getInstance().getSeatIds().size() == 0) {
            return;
        }
        // i is the position in getPositionIterator order and goes up for every id, matched or not,
        // so it stays in line with the seatViews order.
        int i = 0;
        Iterator<String> iter = getPositionIterator();
        while (iter.hasNext()) {
            String seatId = iter.next();
            if (!userIds.contains(seatId)) {
                i++;
                continue;
            }
            Seat seat = seatsById.get(seatId);
            switch (i) {
                case 0:
                    if (selfCompereSeat != null) {
                        // The compere seats bind with -1 (own side) and -2 (other side); regular
                        // seats bind with their seat number, 0 to 7.
                        selfCompereSeat.bindSeat(-1, seat);
                        selfCompereSeat.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (seatView0 != null) {
                        seatView0.bindSeat(0, seat);
                        seatView0.setVisibility(VISIBLE);
                    }
                    break;
                case 2:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, seat);
                        seatView1.setVisibility(VISIBLE);
                    }
                    break;
                case 3:
                    if (seatView2 != null) {
                        seatView2.bindSeat(2, seat);
                        seatView2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (seatView3 != null) {
                        seatView3.bindSeat(3, seat);
                        seatView3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (otherCompereSeat != null) {
                        otherCompereSeat.bindSeat(-2, seat);
                        otherCompereSeat.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    if (seatView4 != null) {
                        seatView4.bindSeat(4, seat);
                        seatView4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if (seatView5 != null) {
                        seatView5.bindSeat(5, seat);
                        seatView5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    if (seatView6 != null) {
                        seatView6.bindSeat(6, seat);
                        seatView6.setVisibility(View.VISIBLE);
                    }
                    break;
                case 9:
                    if (seatView7 != null) {
                        seatView7.bindSeat(7, seat);
                        seatView7.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            i++;
        }
    }

    @Override
    public void setSeat(final Seat seat, boolean withAnima) {
        // Does nothing until seatsById and the room's seat ids are both filled.
        if (seatsById.size() > 0 && ChatRoomState.getInstance().getSeatIds().size() > 0) {
            int i = 0;
            Iterator<String> iter = getPositionIterator();
            while (iter.hasNext()) {
                String seatId = iter.next();
                if (seatId == null) {
                    continue;
                }
                // Each position's view is passed the incoming seat together with the stored seat
                // for that position; updateSeatView decides what changes.
                Seat customSeat = seatsById.get(seatId);
                switch (i) {
                    case 0:
                        updateSeatView(seat, customSeat, selfCompereSeat, withAnima);
                        break;
                    case 1:
                        updateSeatView(seat, customSeat, seatView0, withAnima);
                        break;
                    case 2:
                        updateSeatView(seat, customSeat, seatView1, withAnima);
                        break;
                    case 3:
                        updateSeatView(seat, customSeat, seatView2, withAnima);
                        break;
                    case 4:
                        updateSeatView(seat, customSeat, seatView3, withAnima);
                        break;
                    case 5:
                        updateSeatView(seat, customSeat, otherCompereSeat, withAnima);
                        break;
                    case 6:
                        updateSeatView(seat, customSeat, seatView4, withAnima);
                        break;
                    case 7:
                        updateSeatView(seat, customSeat, seatView5, withAnima);
                        break;
                    case 8:
                        updateSeatView(seat, customSeat, seatView6, withAnima);
                        break;
                    case 9:
                        updateSeatView(seat, customSeat, seatView7, withAnima);
                        break;
                    default:
                        break;
                }
                i++;
            }
        }
    }


    public void setDesPkInfo(PkMatchInfo matchInfo) {
        desPkInfo = matchInfo;

    }

    /**
     * 发送pk结束事件
     */
    public void sendPkEndRequest() {
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.sendEvent(147);
        pkRunning = false;
    }

    public void hidePkView() {
        audioPkView.updatePkData();
    }

    public void pausePk() {
        audioPkView.hidePk();
        countDownView.stop();
    }

    /**
     * 根据记录的时间恢复倒计时
     */
    public void restoreCountDown() {
        long restTime = PkManager.getInstance().getInviteTime() - SystemClock.elapsedRealtime();
        startCountDown(restTime);
    }

    /**
     * 重置pk状态
     */
    public void resetPk() {
        audioPkView.reset();
        pkRunning = false;
        countDownView.stop();
    }

    protected void onCloseRequested() {
        sendPkEndRequest();
    }

    @Override
    public void clearSeats() {
        // An empty map is refilled from getSeatsMap first, so the loop rebinds and shows every
        // stored seat at its position instead of emptying the views.
        if (seatsById.size() == 0) {
            seatsById = getSeatsMap();
        }
        int i = 0;
        Iterator<String> iter = getPositionIterator();
        while (iter.hasNext()) {
            String seatId = iter.next();
            Seat seat = seatsById.get(seatId);
            // Positions with no stored Seat are skipped, but i still advances.
            if (seat == null) {
                i++;
                continue;
            }
            switch (i) {
                case 0:
                    if (selfCompereSeat != null) {
                        selfCompereSeat.bindSeat(-1, seat);
                        selfCompereSeat.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (seatView0 != null) {
                        seatView0.bindSeat(0, seat);
                        seatView0.setVisibility(VISIBLE);
                    }
                    break;
                case 2:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, seat);
                        seatView1.setVisibility(VISIBLE);
                    }
                    break;
                case 3:
                    if (seatView2 != null) {
                        seatView2.bindSeat(2, seat);
                        seatView2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (seatView3 != null) {
                        seatView3.bindSeat(3, seat);
                        seatView3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (otherCompereSeat != null) {
                        otherCompereSeat.bindSeat(-2, seat);
                        otherCompereSeat.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    if (seatView4 != null) {
                        seatView4.bindSeat(4, seat);
                        seatView4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if (seatView5 != null) {
                        seatView5.bindSeat(5, seat);
                        seatView5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    if (seatView6 != null) {
                        seatView6.bindSeat(6, seat);
                        seatView6.setVisibility(View.VISIBLE);
                    }
                    break;
                case 9:
                    if (seatView7 != null) {
                        seatView7.bindSeat(7, seat);
                        seatView7.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            i++;
        }
    }


    @Override
    public Seat getSeat(int position) {
        // Only the upper bound is checked, so position must be zero or more; an index past the ten
        // views returns null.
        if (seatViews.size() > position) {
            return seatViews.get(position).getData();
        }
        return null;
    }


    @Override
    public SeatView2 getSeatView(int position) {
        if (seatViews.size() > position) {
            return seatViews.get(position);
        }
        return null;
    }

    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        ArrayList<int[]> results = new ArrayList<int[]>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] location = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(location);
            location[0] += seatView.getAvatar().getMeasuredWidth() / 2;
            location[1] += seatView.getAvatar().getMeasuredHeight() / 2;
            results.add(location);
        }
        return results;
    }

    @Override
    public ArrayList<int[]> getItemPositions() {
        ArrayList<int[]> results = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] location = new int[2];
            SeatView2 seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(location);
            results.add(location);
        }
        return results;
    }


    @Override
    public void resetRoom() {
        // Both halves and both compere seats slide in from one panel width outside, toward the
        // screen edges, to their rest place. They run together for 450 ms with an overshoot
        // tension of 1.
        ObjectAnimator selfContainerObjectAnimator = ObjectAnimator.ofFloat(selfSeatsContainer, "translationX", -seatPanelWidth, 0f);
        selfContainerObjectAnimator.setInterpolator(new OvershootInterpolator(1.f));
        ObjectAnimator otherContainerObjectAnimator = ObjectAnimator.ofFloat(otherSeatsContainer, "translationX", seatPanelWidth, 0f);
        otherContainerObjectAnimator.setInterpolator(new OvershootInterpolator(1.f));
        ObjectAnimator selfCompereObjectAnimator = ObjectAnimator.ofFloat(selfCompereSeat, "translationX", -seatPanelWidth, 0f);
        selfCompereObjectAnimator.setInterpolator(new OvershootInterpolator(1.f));
        ObjectAnimator otherCompereObjectAnimator = ObjectAnimator.ofFloat(otherCompereSeat, "translationX", seatPanelWidth, 0f);
        otherCompereObjectAnimator.setInterpolator(new OvershootInterpolator(1.f));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(selfCompereObjectAnimator, otherCompereObjectAnimator, selfContainerObjectAnimator, otherContainerObjectAnimator);
        animatorSet.setDuration(450L);
        animatorSet.start();
    }

    @Override
    public void addSeats(Seat... seats) {
        if (seats == null || seats.length == 0) {
            return;
        }
        List<String> seatUserIds = new ArrayList<>();
        // Null seats are skipped. The ids are then matched against positions by setSeatUserIds, so
        // a seat id not in the room's positions binds nothing.
        for (Seat seat : seats) {
            if (seat != null) {
                seatUserIds.add(seat.getSeatId());
            }
        }
        setSeatUserIds(seatUserIds);
    }

    /**
     * Destroys all seat views and removes the SVGA view from the content view.
     */
    @Override
    public synchronized void destroy() {
        // Each seat view is destroyed first; the overlay is then removed from the content view it
        // was added to in initSvgaView.
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).destroy();
        }
        ViewGroup decorView = activity.findViewById(android.R.id.content);
        if (decorView != null) {
            decorView.removeView(svgaImageView);
        }
    }

    @Override
    public synchronized void setOnItemClickListener(SeatContainer.OnSeatClickListener listener) {
        itemClickListener = listener;
        // A null listener also clears the click handlers already set on every avatar.
        if (listener == null) {
            for (int i = 0; i < seatViews.size(); i++) {
                seatViews.get(i).getAvatar().setOnClickListener(null);
            }
        } else {
            for (int i = 0; i < seatViews.size(); i++) {
                final AbstractSeatView seatView = seatViews.get(i);
                // The index passed to each handler is the seatViews index, so the compere seats
                // report 0 and 5.
                final int position = i;
                final SeatContainer.OnSeatClickListener clickerListener = listener;
                seatView.getAvatar().setOnClickListener(new PkSeatClickListener(this, clickerListener, seatView, position));
            }
        }
    }

    @Override
    public synchronized void setOnItemChildViewClickListener(SeatContainer.OnSeatItemClickListener listener) {
        itemChildClickListener = listener;
    }

}
