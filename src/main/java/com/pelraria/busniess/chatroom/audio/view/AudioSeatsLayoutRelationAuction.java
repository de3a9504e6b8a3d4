/*
 * Drives a relation-auction audio room seat layout: a compere seat, the seat of the user being
 * auctioned, seven further seats, a three-row bid board and one action button. The button's icon
 * depends on auction status, mic state and who sits on the auction seat. initViews inflates the
 * layout, fills the view lists, wires the click handlers and then requests the current auction
 * info. Each AuctionInfo snapshot goes through updateAuction, which drops stale ones by timestamp
 * and then updates the board, countdown, bid effects and end-of-auction result. Seat methods map
 * positions from getPositionIterator, in order, onto the compere seat, the auction seat and
 * seatView1 to seatView7. Bid effects play in a view added to the activity's content root, and
 * destroy removes it from there.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.cache.BalanceManager;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.bean.AuctionEffect;
import com.pelraria.busniess.chatroom.bean.AuctionInfo;
import com.pelraria.busniess.chatroom.bean.AuctionUserInfo;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.dialog.AuctionSetDialog;
import com.pelraria.busniess.chatroom.dialog.AuctionTimeSettingDialog;
import com.pelraria.busniess.chatroom.dialog.SignContractDialog;
import com.pelraria.busniess.chatroom.dialog.view.AuctionSuccessView;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * The layout is its own click listener, so one onClick handles the start button, delay text,
 * time-setting icon, relation text and price text.
 */
public class AudioSeatsLayoutRelationAuction extends SeatsLayout implements View.OnClickListener {

    private TextView statusView;
    private TextView delayTimeView;
    private ImageView settingTimeView;
    private TextView contentView;
    private TextView priceView;
    private ImageView startView;
    SVGAImageView effectView;

    private AuctionSuccessView successView;
    // 拍卖部分
    private List<TextView> topNameViews;
    private List<ImageView> topAvatarViews;
    private List<ImageView> topRankViews;
    private List<ImageView> giftCoverViews;
    private List<TextView> giftNumViews;
    /**
     * "0" or blank means not started and "1" means running; "2" and "3" are end states that
     * updateAuction rewrites to "0" once handled.
     */
    private String auctionStatus;
    String auctionAccId;
    String auctionHeadImg;
    private boolean supportTempLeave;
    /**
     * True when the latest accepted bid list was non-empty; it is forced to false whenever the
     * auction stops running, and it picks the deal or end icon and the start-button path.
     */
    private boolean hasBid;
    CustomChronometer chronometer;
    private TextView floorPriceSettingView;

    /**
     * Timestamp of the last accepted snapshot; 0 means none yet, so the first snapshot is always
     * accepted. destroy puts it back to 0.
     */
    long lastTimestamp;

    private AudioAuctionRelationSeatViewCompere compereSeatView;
    /**
     * Position index 1 in seatViews; the user bound here is the one being auctioned, and many
     * checks call getData() on it without a null test.
     */
    AudioAuctionRelationSeatView auctionSeatView;
    private AudioAuctionLeaveSeatView leaveSeatView;

    SignContractDialog signContractDialog;
    private LoadingDialog loadingDialog;
    private AuctionSetDialog auctionSetDialog;
    private AuctionTimeSettingDialog timeSettingDialog;

    /**
     * Bid effects that arrive while one is playing wait here; it is cleared when the auction ends
     * with status "2" or "3".
     */
    ConcurrentLinkedQueue<AuctionEffect> effectQueue;
    /**
     * Set by playBidEffect and cleared when the auction is not running; while true, updateAuction
     * queues new effects instead of playing them.
     */
    boolean effectPlaying;
    private Activity activity;

    /**
     * Gift details copied from every accepted snapshot, including ones that change no other
     * visible state.
     */
    String giftName;
    String giftUrl;
    String giftPrice;
    String lastGiftNum;
    boolean firstBid;

    /**
     * Captured from running snapshots so the success view can show it when the status "2" snapshot
     * arrives.
     */
    private String relation;
    /**
     * Empty means this round's batch has not been submitted yet; it is set once, during a running
     * auction, when the current user sits on the auction seat.
     */
    String batchNo = "";

    public AudioSeatsLayoutRelationAuction(Context context) {
        super(context);
    }

    public AudioSeatsLayoutRelationAuction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatsLayoutRelationAuction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * rank is the zero-based row index, so 0 (and any unexpected value) gives the first-place
     * icon, 1 the second and 2 the third. isUserRank picks the occupied-row style over the
     * empty-row style. For example, showBidList row 1 gets ic_auction_relation_top_s_num_2.
     */
    private int getRankIconRes(int rank, boolean isUserRank) {
        int resId;
        switch (rank) {
            case 1:
                resId = isUserRank ? R.drawable.ic_auction_relation_top_s_num_2 : R.drawable.ic_auction_top_num_2;
                break;
            case 2:
                resId = isUserRank ? R.drawable.ic_auction_relation_top_s_num_3 : R.drawable.ic_auction_top_num_3;
                break;
            case 0:
            default:
                resId = isUserRank ? R.drawable.ic_auction_relation_top_s_num_1 : R.drawable.ic_auction_top_num_1;
                break;
        }
        return resId;
    }

    /**
     * A blank effect URL does nothing and leaves effectPlaying unchanged, so a caller can't tell
     * from the flag whether an effect started.
     */
    void playBidEffect(String userHeadImgUrl, String bidEffectUrl) {
        if (!StringUtils2.isBlank(bidEffectUrl)) {
            effectPlaying = true;
            if (effectView.getVisibility() == View.GONE) {
                effectView.setVisibility(View.VISIBLE);
            }
            // Stopping the running animation first keeps the previous effect from playing on under
            // the new end callback.
            effectView.stopAnimation(true);
            effectView.setCallback(new AuctionEffectEndListener(this));
            // Loading is asynchronous; the callback gets the bidder's avatar URL along with this
            // layout.
            SVGALoader.loadWithDefaultCache(bidEffectUrl, new AuctionAvatarSvgaCallback(this, userHeadImgUrl));
        }
    }

    /**
     * Row i uses the i-th entry of the three-element view lists built in initViews, so bidList
     * must hold at most three entries. Rows past bidList.size() keep the waiting state set by
     * resetBidViews.
     */
    private void showBidList(List<AuctionUserInfo> bidList, String giftImgUrl) {
        resetBidViews();
        for (int i = 0; i < bidList.size(); i++) {
            AuctionUserInfo auctionUserInfo = bidList.get(i);
            String nickName = auctionUserInfo.getNickName();
            String headImg = auctionUserInfo.getHeadImg();
            String giftNum = auctionUserInfo.getGiftNum();
            String userAccId = auctionUserInfo.getAccId();
            // 用户昵称-显示
            TextView textView = topNameViews.get(i);
            ((RelativeLayout.LayoutParams) textView.getLayoutParams()).topMargin = 0;
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setText(nickName);
            // 礼物-显示
            ImageView giftCover = giftCoverViews.get(i);
            giftCover.setVisibility(View.VISIBLE);
            ImageLoader.loadImageNoTransform(getContext(), giftCover, giftImgUrl);
            // 礼物数量-显示
            TextView giftNumView = giftNumViews.get(i);
            giftNumView.setVisibility(View.VISIBLE);
            giftNumView.setText("x" + giftNum);
            // 竞拍人加入头像显示
            ImageView bidUserAvatar = topAvatarViews.get(i);
            ImageLoader.loadCircleWithBorder(getContext(), bidUserAvatar, headImg, DensityUtils.dpIntToPx(1), Color.parseColor("#FFFFFF"));
            // A tapped avatar passes this bidder's account id to the report listener;
            // resetBidViews removes the listener again on the next update.
            bidUserAvatar.setOnClickListener(new ReportClickListener(this, userAccId));
            // 排行榜前三显示
            ImageView rankView = topRankViews.get(i);
            rankView.setImageResource(getRankIconRes(i, true));
        }
    }

    /**
     * Blank tips and a missing roomBridge are both skipped. Otherwise the notice is built from the
     * current live info and delivered straight to the bridge as a received message.
     */
    private void sendTips(String tips) {
        if (!StringUtils2.isBlank(tips)) {
            MessageInfo tipsMessage = LiveMessageHelper.buildLiveNotice(ChatRoomState.getInstance().getLiveInfo(), tips);
            if (roomBridge != null) {
                roomBridge.onMessageReceived(tipsMessage);
            }
        }
    }

    /**
     * Placeholder avatars for empty rows, using the same zero-based row index as getRankIconRes.
     */
    private int getRankAvatarRes(int rank) {
        int resId;
        switch (rank) {
            case 1:
                resId = R.drawable.ic_auction_relation_top_avatar_2;
                break;
            case 2:
                resId = R.drawable.ic_auction_relation_top_avatar_3;
                break;
            case 0:
            default:
                resId = R.drawable.ic_auction_top_avatar_1;
                break;
        }
        return resId;
    }

    /**
     * Fails when the balance is zero or negative even for a price of 0. With a balance of 50, a
     * price of 60 is insufficient and a price of 50 is not.
     */
    final boolean isGoldInsufficient(int price) {
        int balance = BalanceManager.getInstance().getGoldBalance();
        return balance <= 0 || balance < price;
    }

    /**
     * Creates the effect view only once. It is attached to the activity's content root rather than
     * to this layout, so it can cover the screen, centred at 375x350dp and looping once.
     */
    private void ensureEffectView() {
        if (effectView == null) {
            effectView = new SVGAImageView(getContext());
            FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(
                    DensityUtils.dpIntToPx(375), DensityUtils.dpIntToPx(350));
            llp.gravity = Gravity.CENTER;
            effectView.setLayoutParams(llp);
            effectView.setLoops(1);
            // 特效视图添加到Activity的内容根布局
            ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (rootView != null) {
                rootView.addView(effectView);
            }
            // Stays hidden until playBidEffect shows it.
            effectView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts all three rows back to the waiting text, empty-row rank icons and placeholder avatars,
     * and hides the gift icons and counts. showBidList then fills only as many rows as there are
     * bids.
     */
    private void resetBidViews() {
        for (int i = 0; i < topNameViews.size(); i++) {
            TextView textView = topNameViews.get(i);
            textView.setText(ResourceUtils.getString(R.string.chat_room_str_seat_user_wait));
            textView.setTextColor(-2130706433);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpIntToPx(9);
        }
        for (int j = 0; j < topRankViews.size(); j++) {
            ImageView rankView = topRankViews.get(j);
            rankView.setImageResource(getRankIconRes(j, false));
        }
        for (int k = 0; k < topAvatarViews.size(); k++) {
            ImageView bidUserAvatar = topAvatarViews.get(k);
            bidUserAvatar.setImageResource(getRankAvatarRes(k));
            // Clearing the listener stops an empty row from reporting the bidder who last filled
            // it.
            bidUserAvatar.setOnClickListener(null);
        }
        // 礼物显示隐藏
        for (int k = 0; k < giftCoverViews.size(); k++) {
            ImageView giftCover = giftCoverViews.get(k);
            giftCover.setVisibility(View.GONE);
        }
        // 礼物数量显示隐藏
        for (int l = 0; l < giftNumViews.size(); l++) {
            TextView giftNumView = giftNumViews.get(l);
            giftNumView.setVisibility(View.GONE);
        }
    }

    final boolean isUserLeave() {
        return leaveSeatView.getData() != null && leaveSeatView.getData().isUserLeave();
    }

    private void updateActionButton() {
        // Hidden up front; only the two transparent-icon branches show it again.
        floorPriceSettingView.setVisibility(View.GONE);
        if (ChatRoomState.getInstance().isOnMic()) {
            if (TextUtils.equals("1", auctionStatus)) {
                delayTimeView.setVisibility(View.VISIBLE);
                settingTimeView.setVisibility(View.VISIBLE);
                startView.setImageResource(hasBid ? R.drawable.ic_auction_relation_deal : R.drawable.ic_auction_relation_end);
            } else {
                // Assumes the auction seat already has data bound.
                if (auctionSeatView.getData().isNoUser() && !isUserLeave()) {
                    startView.setImageResource(R.drawable.ic_auction_relation_start);
                } else {
                    startView.setImageResource(R.drawable.trans_1px);
                    floorPriceSettingView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Seat auctionSeat = auctionSeatView.getData();
            if (auctionSeat.isNoUser() && !isUserLeave()) {
                startView.setImageResource(R.drawable.ic_auction_relation_start);
            } else {
                boolean bidding = false;
                if (isUserLeave()) {
                    if (leaveSeatView.getData() != null && leaveSeatView.getData().getUser() != null) {
                        bidding = TextUtils.equals(XMParams.getAccountId(), leaveSeatView.getData().getUser().getAccId());
                    }
                } else if (auctionSeat.getUser() != null) {
                    bidding = TextUtils.equals(XMParams.getAccountId(), auctionSeat.getUser().getAccId());
                }
                // bidding here means the current account is the user being auctioned, not a
                // bidder.
                if (bidding) {
                    if (TextUtils.equals("0", auctionStatus) || StringUtils2.isBlank(auctionStatus)) {
                        startView.setImageResource(R.drawable.ic_auction_setting_cost);
                    } else if (isUserLeave()) {
                        startView.setImageResource(R.drawable.ic_auction_relation_start);
                    } else {
                        startView.setImageResource(R.drawable.trans_1px);
                    }
                } else {
                    if (TextUtils.equals("1", auctionStatus) || isUserLeave()) {
                        startView.setImageResource(R.drawable.ic_auction_relation_support);
                    } else {
                        startView.setImageResource(R.drawable.trans_1px);
                        floorPriceSettingView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Each line is a fixed label plus the value, with only the value coloured white. For relation
     * "CP", indexOf finds it at 5, after the five-character label, so the span covers 5 to 7. A
     * blank value shows the fixed "not set" text with no span.
     */
    private void setAuctionContent(AuctionInfo auctionInfo) {
        if (StringUtils2.isBlank(auctionInfo.getRelation())) {
            contentView.setText("拍卖关系：未设置");
        } else {
            String contentText = "拍卖关系：" + auctionInfo.getRelation();
            SpannableStringBuilder builder2 = new SpannableStringBuilder(contentText);
            int start = contentText.indexOf(auctionInfo.getRelation());
            int end = start + auctionInfo.getRelation().length();
            // indexOf returns the first match, so a value that also occurs inside the label would
            // colour the label's copy instead.
            if (start >= 0) {
                builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                        start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            contentView.setText(builder2);
        }
        if (StringUtils2.isBlank(auctionInfo.getStartPriceContent())) {
            priceView.setText("起拍价：未设置");
        } else {
            // Same pattern as above; the price label is four characters, so a value such as "100"
            // spans 4 to 7.
            String priceText = "起拍价：" + auctionInfo.getStartPriceContent();
            SpannableStringBuilder builder1 = new SpannableStringBuilder(priceText);
            int start = priceText.indexOf(auctionInfo.getStartPriceContent());
            int end = start + auctionInfo.getStartPriceContent().length();
            if (start >= 0) {
                builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                        start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            priceView.setText(builder1);
        }
    }

    /**
     * Opens the settings dialog only for the user seated on the auction seat, and only while the
     * auction is not running. Any open instance is dismissed and replaced rather than reused.
     */
    private void showSetDialog() {
        if (auctionSeatView.getData() == null || auctionSeatView.getData().isNoUser() || auctionSeatView.getData().getUser() == null) {
            return;
        }
        String userAccId = auctionSeatView.getData().getUser().getAccId();
        String currentAccId = AccountManager.getInstance(activity).getAccid();
        if (!TextUtils.equals(userAccId, currentAccId)) {
            return;
        }
        if (!TextUtils.equals("1", auctionStatus)) {
            if (auctionSetDialog != null && auctionSetDialog.isShowing()) {
                auctionSetDialog.dismiss();
            }
            auctionSetDialog = new AuctionSetDialog(activity);
            auctionSetDialog.showForRoom(ChatRoomState.getInstance().getLiveId());
        }
    }

    /**
     * Builds a two-button confirmation for ending the auction; AuctionConfirmListener and
     * RelationAuctionDismissListener handle the two buttons. Any exception while building is
     * printed and swallowed, so no dialog appears.
     */
    private void showEndAuctionDialog() {
        try {
            CommonDialog.Builder builder = DialogFactory.createCommonBuilder(getContext());
            builder.setSpannableText("确定要结束拍卖吗？");
            builder.setCancelText("确定");
            builder.setCancelColor(Color.parseColor("#8D57FC"));
            builder.setConfirmText("取消");
            builder.setConfirmColor(Color.parseColor("#333333"));
            builder.setConfirmListener(new AuctionConfirmListener(this));
            builder.setCancelListener(new RelationAuctionDismissListener(this));
            builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions follow seatViews order: 0 compere, 1 auction seat, 2 to 8 the other seats. A
     * position past the end returns null.
     */
    @Override
    public SeatView2 getSeatView(int position) {
        if (seatViews.size() > position) {
            return seatViews.get(position);
        }
        return null;
    }

    /**
     * Rebinds every seat from seatsById, refilling the map from getSeatsMap when it is empty.
     * Iterator position 0 goes to the compere, 1 to the auction seat and 2 to 8 to seatView1 to
     * seatView7.
     */
    @Override
    public void clearSeats() {
        if (seatsById.size() == 0) {
            seatsById = getSeatsMap();
        }
        Iterator<String> seatIdsIterator = getPositionIterator();
        int i = 0;
        String seatId;
        while (seatIdsIterator.hasNext()) {
            seatId = seatIdsIterator.next();
            Seat seat = seatsById.get(seatId);
            if (seat == null) {
                // A seat missing from seatsById is skipped, but i still advances, so every later
                // seat keeps its own view.
                i = i + 1;
                continue;
            }
            switch (i) {
                case 0:
                    if (compereSeatView != null) {
                        // The compere is bound with -1 and the auction seat with 0, so each
                        // bindSeat position is one less than the iterator position.
                        compereSeatView.bindSeat(-1, seat);
                        compereSeatView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (auctionSeatView != null) {
                        auctionSeatView.bindSeat(0, seat);
                        auctionSeatView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, seat);
                        seatView1.setVisibility(View.VISIBLE);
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
                    if (seatView4 != null) {
                        seatView4.bindSeat(4, seat);
                        seatView4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    if (seatView5 != null) {
                        seatView5.bindSeat(5, seat);
                        seatView5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if (seatView6 != null) {
                        seatView6.bindSeat(6, seat);
                        seatView6.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    if (seatView7 != null) {
                        seatView7.bindSeat(7, seat);
                        seatView7.setVisibility(View.VISIBLE);
                    }
                    break;
                // Positions after the ninth have no view and are ignored.
                default:
                    break;
            }
            i = i + 1;
        }
    }

    /**
     * Applies one auction snapshot. A snapshot older than the last accepted one is dropped, while
     * an equal timestamp is applied. For example, with lastTimestamp 1000 a snapshot at 900 is
     * ignored and one at 1000 goes through.
     */
    public void updateAuction(AuctionInfo auctionInfo) {
        if (lastTimestamp > 0 && lastTimestamp > auctionInfo.getTimestamp()) {
            // 如果上一次拍卖的时间戳大于本次的时间戳，则放弃本次操作
            return;
        }
        this.giftName = auctionInfo.getGiftName();
        this.giftUrl = auctionInfo.getGiftUrl();
        this.giftPrice = auctionInfo.getGiftPrice();
        this.lastGiftNum = auctionInfo.getLastGiftNum();
        this.firstBid = auctionInfo.isFirstBid();
        // An open sign-contract dialog is refreshed with the same snapshot before the status
        // handling below.
        if (signContractDialog != null && signContractDialog.isShowing()) {
            signContractDialog.showAuctionInfo(auctionInfo, auctionInfo.isFirstBid());
        }

        lastTimestamp = auctionInfo.getTimestamp();
        auctionStatus = auctionInfo.getAuctionStatus();
        auctionAccId = auctionInfo.getAuctionAccid();
        auctionHeadImg = auctionInfo.getAuctionHeadImg();
        supportTempLeave = auctionInfo.isSupportTempLeave();
        List<AuctionUserInfo> bidList = auctionInfo.getBidList();
        // Taken from the list before the status branches; the not-running branches then force it
        // back to false.
        hasBid = !bidList.isEmpty();
        // The bid board and auction text are refreshed for every accepted snapshot, whatever its
        // status.
        showBidList(bidList, auctionInfo.getGiftUrl());
        setAuctionContent(auctionInfo);

        // Time settings only apply while running, so any open time dialog is closed for every
        // other status.
        if (!TextUtils.equals("1", auctionStatus)) {
            if (timeSettingDialog != null && timeSettingDialog.isShowing()) {
                timeSettingDialog.dismiss();
            }
        }

        if (TextUtils.equals("0", auctionStatus) || StringUtils2.isBlank(auctionStatus)) {
            updateActionButton();
            statusView.setText("竞拍未开始");
            statusView.setVisibility(View.VISIBLE);
            chronometer.setVisibility(View.GONE);
            delayTimeView.setVisibility(View.GONE);
            settingTimeView.setVisibility(View.GONE);
            setTempLeave(null, false);
            effectPlaying = false;
            hasBid = false;
            chronometer.stopCount();

        } else if (TextUtils.equals("1", auctionStatus)) {
            Seat selfSeat = ChatRoomState.getInstance().getMySeat();
            Seat runSeat = auctionSeatView.getData();
            // The batch is submitted once per round, only from the client whose own seat is the
            // auction seat; the empty-batchNo check prevents resubmitting on later running
            // snapshots.
            if (selfSeat != null && runSeat != null && TextUtils.equals(runSeat.getSeatId(), selfSeat.getSeatId())
                    && TextUtils.isEmpty(batchNo)) {
                batchNo = auctionInfo.getBatchNo();
                LiveRoomApi.submitBatch(ChatRoomState.getInstance().getLiveId(), batchNo);
            }
            relation = auctionInfo.getRelation();
            statusView.setVisibility(View.GONE);
            // Infinite-time auctions hide the countdown but still call startCountdown below; a
            // zero or negative time is ignored there.
            if (auctionInfo.isInfiniteTime()) {
                chronometer.setVisibility(View.GONE);
            } else {
                chronometer.setVisibility(View.VISIBLE);
            }
            startCountdown(auctionInfo.getCountdownTime());
            updateActionButton();

            AuctionEffect bidAuctionEffect = auctionInfo.getAuctionEffect();
            // The current user's own bid effects are never shown. Other users' effects play at
            // once, or wait in the queue if one is already playing.
            if (bidAuctionEffect != null &&
                    !TextUtils.equals(AccountManager.getInstance(getContext()).getAccid(), bidAuctionEffect.getLastBidAccId())) {
                if (effectPlaying) {
                    effectQueue.add(bidAuctionEffect);
                } else {
                    playBidEffect(bidAuctionEffect.getBidHeadImg(), bidAuctionEffect.getBidEffectUrl());
                }
            }
            // Returning here skips the batchNo reset at the end, so the number survives every
            // running snapshot of the round.
            return;

        } else if (TextUtils.equals("2", auctionStatus)) {
            updateActionButton();
            statusView.setText("竞拍未开始");
            statusView.setVisibility(View.VISIBLE);
            chronometer.setVisibility(View.GONE);
            chronometer.stopCount();
            delayTimeView.setVisibility(View.GONE);
            settingTimeView.setVisibility(View.GONE);
            setTempLeave(null, false);

            // Finished. The success view needs at least two results and takes the first two as the
            // pair, with the relation saved from the running snapshots. A list of one or none
            // shows no result.
            List<AuctionUserInfo> resultList = auctionInfo.getResultList();
            if (resultList != null && resultList.size() > 1) {
                successView.showAuctionSuccess(resultList.get(0).getHeadImg(), resultList.get(1).getHeadImg(),
                        resultList.get(0).getNickName(), resultList.get(1).getNickName(), relation);
                AccountManager.getInstance(activity).setFresh("0");
            }
            sendTips(auctionInfo.getTips());
            // Rewritten to "0" so that clicks and later button refreshes treat the room as not
            // started.
            auctionStatus = "0";
            effectQueue.clear();
            effectPlaying = false;
            hasBid = false;

        } else {
            // Reset: clears the round, including batchNo, and shows the not-started state like
            // status "0".
            if (TextUtils.equals("3", auctionStatus)) {
                auctionStatus = "0";
                effectQueue.clear();
                effectPlaying = false;
                hasBid = false;
                batchNo = "";

                updateActionButton();
                statusView.setText("竞拍未开始");
                statusView.setVisibility(View.VISIBLE);
                chronometer.setVisibility(View.GONE);
                chronometer.stopCount();
                delayTimeView.setVisibility(View.GONE);
                settingTimeView.setVisibility(View.GONE);
                setTempLeave(null, false);
                sendTips(auctionInfo.getTips());
            }
            // Any other status value changes only the fields and bid board updated above.
            return;
        }
        // Reached only from the "0" and "2" branches; clearing it lets the next running round
        // submit its own batch.
        batchNo = "";
    }

    /**
     * Runs only when both the stored seat map and the room's seat list are non-empty. For each
     * iterator position it passes the incoming seat, the stored seat and that position's view to
     * updateSeatView, which decides whether anything changes.
     */
    @Override
    public void setSeat(Seat seat, boolean isConfirmed) {
        if (seatsById.size() > 0 && ChatRoomState.getInstance().getSeatList().size() > 0) {
            int index = 0;
            String seatId;
            Iterator<String> seatIdsIterator = getPositionIterator();
            while (seatIdsIterator.hasNext()) {
                seatId = seatIdsIterator.next();
                // A null id is skipped without advancing index, so the views for later positions
                // shift down by one.
                if (seatId == null) {
                    continue;
                }
                AbstractSeatView seatView;
                Seat seat1 = seatsById.get(seatId);
                switch (index) {
                    case 0:
                        seatView = compereSeatView;
                        updateSeatView(seat, seat1, seatView, isConfirmed);
                        break;
                    case 1:
                        seatView = auctionSeatView;
                        updateSeatView(seat, seat1, seatView, isConfirmed);
                        break;
                    case 2:
                        seatView = seatView1;
                        updateSeatView(seat, seat1, seatView, isConfirmed);
                        break;
                    case 3:
                        seatView = seatView2;
                        updateSeatView(seat, seat1, seatView, isConfirmed);
                        break;
                    case 4:
                        seatView = seatView3;
                        updateSeatView(seat, seat1, seatView, isConfirmed);
                        break;
                    case 5:
                        seatView = seatView4;
                        updateSeatView(seat, seat1, seatView, isConfirmed);
                        break;
                    case 6:
                        seatView = seatView5;
                        updateSeatView(seat, seat1, seatView, isConfirmed);
                        break;
                    case 7:
                        seatView = seatView6;
                        updateSeatView(seat, seat1, seatView, isConfirmed);
                        break;
                    case 8:
                        seatView = seatView7;
                        updateSeatView(seat, seat1, seatView, isConfirmed);
                        break;
                }
                index = index + 1;
            }
        }
    }

    @Override
    public void setSeatUserIds(List<String> seatIds) {
        // An empty id list, or a room with no seats yet, leaves every seat as it is.
        if (seatIds == null || seatIds.size() == 0) {
            return;
        }
        if (ChatRoomState.getInstance().getSeatList().size() == 0) {
            return;
        }
        String seatId;
        int index = 0;
        Iterator<String> seatIdsIterator = getPositionIterator();
        while (seatIdsIterator.hasNext()) {
            seatId = seatIdsIterator.next();
            // Only seats named in seatIds are rebound. The index advances for every position, so
            // unchanged seats keep their views, a listed id with no Seat included.
            if (seatIds.contains(seatId)) {
                Seat seat = seatsById.get(seatId);
                if (seat == null) {
                    index = index + 1;
                    continue;
                }
                switch (index) {
                    case 0:
                        if (compereSeatView != null) {
                            compereSeatView.bindSeat(-1, seat);
                            compereSeatView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (auctionSeatView != null) {
                            auctionSeatView.bindSeat(0, seat);
                            auctionSeatView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (seatView1 != null) {
                            seatView1.bindSeat(1, seat);
                            seatView1.setVisibility(View.VISIBLE);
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
                        if (seatView4 != null) {
                            seatView4.bindSeat(4, seat);
                            seatView4.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 6:
                        if (seatView5 != null) {
                            seatView5.bindSeat(5, seat);
                            seatView5.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 7:
                        if (seatView6 != null) {
                            seatView6.bindSeat(6, seat);
                            seatView6.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 8:
                        if (seatView7 != null) {
                            seatView7.bindSeat(7, seat);
                            seatView7.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        break;
                }
            }
            index = index + 1;
        }
    }

    public void setTempLeave(JSONObject jsonObject, boolean userTempLeave) {
        // 暂离时的用户信息
        Seat tempMikeSeat = leaveSeatView.getData();
        // A fresh Seat stands in when the view has no data yet, so the flag always has somewhere
        // to live.
        if (tempMikeSeat == null) {
            tempMikeSeat = new Seat();
        }
        tempMikeSeat.setUserLeave(userTempLeave);
        if (userTempLeave && isAuctionRunning()) {
            auctionSeatView.setAlpha(0f);
            leaveSeatView.setVisibility(View.VISIBLE);
            UserInfoEntity tempUser = new UserInfoEntity();
            // jsonObject must be non-null on this path. optString returns an empty string for any
            // missing key, so absent fields become empty strings rather than failing.
            tempUser.setAccid(jsonObject.optString("accid"));
            tempUser.setInvitecode(jsonObject.optString("inviteCode"));
            tempUser.setNickName(jsonObject.optString("nickName"));
            tempUser.setHeadImg(jsonObject.optString("headImg"));
            tempMikeSeat.setUser(tempUser);
            leaveSeatView.bindSeat(0, tempMikeSeat);
        } else {
            leaveSeatView.bindSeat(0, tempMikeSeat);
            auctionSeatView.setAlpha(1f);
            leaveSeatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void addSeats(Seat... seats) {
        // Null entries are dropped, and the rebinding itself is left to setSeatUserIds.
        if (seats == null || seats.length == 0) {
            return;
        }
        List<String> newSeatIds = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                newSeatIds.add(seat.getSeatId());
            }
        }
        setSeatUserIds(newSeatIds);
    }

    public void startCountdown(long countdownTime) {
        if (countdownTime <= 0) {
            return;
        }
        // The countdown time is added to elapsedRealtime, so it is read as milliseconds. For
        // example, 30000 sets the base 30 seconds ahead. Each call replaces the base and listener,
        // so repeated running snapshots restart from their own remaining time.
        chronometer.setBase(countdownTime + SystemClock.elapsedRealtime());
        chronometer.setCountDown(true);
        chronometer.setDouble(true);
        chronometer.setTimerListener(new AuctionTimerListener(this));
        chronometer.startCount();
    }

    /**
     * True only for the auction seat, and only while the latest snapshot had at least one bid.
     */
    public boolean isCurrentSeatBidding(String seatId) {
        return TextUtils.equals(seatId, auctionSeatView.getData().getSeatId()) && hasBid;
    }

    @Override
    public Seat getSeat(int position) {
        if (seatViews.size() > position) {
            return seatViews.get(position).getData();
        }
        return null;
    }

    @Override
    public void resetRoom() {
        // Slides the whole layout in from one screen width off to the left back to its place, over
        // 450 ms with a slight overshoot.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX",
                -ScreenUtils.getScreenWidth(getContext()), 0);
        animator.setInterpolator(new OvershootInterpolator(1.0f));
        animator.setDuration(450L);
        animator.start();
    }

    /**
     * Destroys every seat view, stops the countdown and clears lastTimestamp, so a snapshot after
     * reuse is not taken as stale.
     */
    @Override
    public synchronized void destroy() {
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).destroy();
        }
        chronometer.stopCount();
        lastTimestamp = 0;

        // The effect view lives in the activity's content root, not in this layout, so it must be
        // removed from there or it would stay attached to the activity.
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (rootView != null) {
            rootView.removeView(effectView);
        }
    }

    @Override
    public void dismissLoading() {
        // Dismissing once the activity is gone is skipped.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns each seat avatar's on-screen centre in seatViews order. An avatar at (100, 200)
     * measuring 80x80 gives (140, 240). Before layout, measured sizes are 0 and the points are
     * just the corners.
     */
    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        ArrayList<int[]> positions = new ArrayList<>();
        int[] point;
        AbstractSeatView seatView;
        int i = 0;
        while (i < seatViews.size()) {
            point = new int[2];
            seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(point);
            point[0] = point[0] + (seatView.getAvatar().getMeasuredWidth() / 2);
            point[1] = point[1] + (seatView.getAvatar().getMeasuredHeight() / 2);
            positions.add(point);
            i = i + 1;
        }
        return positions;
    }

    /**
     * Same order as getItemCenterPositions, but these are the avatars' top-left screen corners.
     */
    @Override
    public ArrayList<int[]> getItemPositions() {
        ArrayList<int[]> positions = new ArrayList<>();
        int[] point;
        int i = 0;
        while (i < seatViews.size()) {
            point = new int[2];
            seatViews.get(i).getAvatar().getLocationOnScreen(point);
            positions.add(point);
            i = i + 1;
        }
        return positions;
    }

    /**
     * The order matters: activity must be set before ensureEffectView, the views and lists must
     * exist before any click or snapshot, and loadAuctionInfo runs last.
     */
    @Override
    protected void initViews() {
        // The context must be an Activity, or this cast throws.
        activity = (Activity) getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seats_layout_relation_auction, this, true);

        int screenWidth = ScreenUtils.getScreenWidth(getContext());

        View top_bg = findViewById(R.id.viewTop);
        View left_bg = findViewById(R.id.viewLeft);
        View right_bg = findViewById(R.id.viewRight);

        contentView = (TextView) findViewById(R.id.tv_auction_content);
        priceView = (TextView) findViewById(R.id.tv_auction_price);
        startView = (ImageView) findViewById(R.id.iv_auction_start);
        statusView = (TextView) findViewById(R.id.tv_auction_status);
        delayTimeView = (TextView) findViewById(R.id.tv_auction_delay_time);
        settingTimeView = (ImageView) findViewById(R.id.iv_setting_time);
        chronometer = (CustomChronometer) findViewById(R.id.tv_chronometer);
        floorPriceSettingView = (TextView) findViewById(R.id.tv_floor_price_setting_ing);
        successView = (AuctionSuccessView) findViewById(R.id.auction_success_view);

        chronometer.setLeftTitle(true);

        // The delay text is formatted with the value 60.
        delayTimeView.setText(ResourceUtils.format(R.string.audio_room_auction_delay, new Object[]{60}));

        ensureEffectView();

        TextView tvBidTop1 = (TextView) findViewById(R.id.tv_auction_top_1);
        TextView tvBidTop2 = (TextView) findViewById(R.id.tv_auction_top_2);
        TextView tvBidTop3 = (TextView) findViewById(R.id.tv_auction_top_3);

        ImageView ivAuctionTopAvatar1 = (ImageView) findViewById(R.id.iv_auction_top_avatar_1);
        ImageView ivAuctionTopAvatar2 = (ImageView) findViewById(R.id.iv_auction_top_avatar_2);
        ImageView ivAuctionTopAvatar3 = (ImageView) findViewById(R.id.iv_auction_top_avatar_3);
        ImageView ivAuctionTop1 = (ImageView) findViewById(R.id.iv_auction_top_1);
        ImageView ivAuctionTop2 = (ImageView) findViewById(R.id.iv_auction_top_2);
        ImageView ivAuctionTop3 = (ImageView) findViewById(R.id.iv_auction_top_3);

        ImageView ivGiftCover1 = (ImageView) findViewById(R.id.iv_gift_cover_1);
        ImageView ivGiftCover2 = (ImageView) findViewById(R.id.iv_gift_cover_2);
        ImageView ivGiftCover3 = (ImageView) findViewById(R.id.iv_gift_cover_3);

        TextView tvGiftTopNum1 = (TextView) findViewById(R.id.tv_gift_top_num_1);
        TextView tvGiftTopNum2 = (TextView) findViewById(R.id.tv_gift_top_num_2);
        TextView tvGiftTopNum3 = (TextView) findViewById(R.id.tv_gift_top_num_3);

        // Each bid-board list holds its three views in row order, matching the row index used by
        // showBidList, resetBidViews and the rank icon methods.
        effectQueue = new ConcurrentLinkedQueue<>();
        giftCoverViews = new ArrayList<>();
        giftCoverViews.add(ivGiftCover1);
        giftCoverViews.add(ivGiftCover2);
        giftCoverViews.add(ivGiftCover3);

        giftNumViews = new ArrayList<>();
        giftNumViews.add(tvGiftTopNum1);
        giftNumViews.add(tvGiftTopNum2);
        giftNumViews.add(tvGiftTopNum3);

        topNameViews = new ArrayList<>();
        topNameViews.add(tvBidTop1);
        topNameViews.add(tvBidTop2);
        topNameViews.add(tvBidTop3);

        topAvatarViews = new ArrayList<>();
        topAvatarViews.add(ivAuctionTopAvatar1);
        topAvatarViews.add(ivAuctionTopAvatar2);
        topAvatarViews.add(ivAuctionTopAvatar3);

        topRankViews = new ArrayList<>();
        topRankViews.add(ivAuctionTop1);
        topRankViews.add(ivAuctionTop2);
        topRankViews.add(ivAuctionTop3);

        compereSeatView = (AudioAuctionRelationSeatViewCompere) findViewById(R.id.seatCompere);
        auctionSeatView = (AudioAuctionRelationSeatView) findViewById(R.id.seatAuction);
        leaveSeatView = (AudioAuctionLeaveSeatView) findViewById(R.id.seatCloneAuction);

        seatView1 = (AbstractSeatView) findViewById(R.id.seat1);
        seatView2 = (AbstractSeatView) findViewById(R.id.seat2);
        seatView3 = (AbstractSeatView) findViewById(R.id.seat3);
        seatView4 = (AbstractSeatView) findViewById(R.id.seat4);
        seatView5 = (AbstractSeatView) findViewById(R.id.seat5);

        seatView6 = (AbstractSeatView) findViewById(R.id.seat6);
        seatView7 = (AbstractSeatView) findViewById(R.id.seat7);

        // This order is the position index used by getSeatView, getSeat, the item position methods
        // and the click listeners: compere, auction seat, then seat1 to seat7.
        seatViews.add(compereSeatView);
        seatViews.add(auctionSeatView);
        seatViews.add(seatView1);
        seatViews.add(seatView2);
        seatViews.add(seatView3);
        seatViews.add(seatView4);
        seatViews.add(seatView5);

        seatViews.add(seatView6);
        seatViews.add(seatView7);


        int bgRadius = DensityUtils.dpIntToPx(10);
        int seatSpace = DensityUtils.dpIntToPx(20);
        float[] topRadius = new float[]{bgRadius, bgRadius, bgRadius, bgRadius, 0, 0, 0, 0};
        top_bg.setBackground(DrawableUtils.createGradient(topRadius,
                new int[]{0x66FF2066, 0x66FF2066}, GradientDrawable.Orientation.LEFT_RIGHT));

        left_bg.setBackground(DrawableUtils.createRoundGradient(bgRadius,
                new int[]{0xFFFF986D, 0xFFE63086}, GradientDrawable.Orientation.TOP_BOTTOM));

        float[] leftRadius = new float[]{0, 0, bgRadius, bgRadius, bgRadius, bgRadius, 0, 0};
        right_bg.setBackground(DrawableUtils.createStrokeGradient(leftRadius,
                new int[]{0xFF890E41, 0xFFE10968}, "#CB417D", DensityUtils.dpToPx(1.5f), GradientDrawable.Orientation.LEFT_RIGHT));

        // With a 1080px screen at density 3, seatSpace is 60, viewWidth 1020, leftWidth 340 and
        // rightWidth 510. The right background is then 510 plus the 30px radius, 540px.
        int viewWidth = screenWidth - seatSpace;
        int leftWidth = viewWidth / 3;
        int rightWidth = viewWidth / 2;

        compereSeatView.getLayoutParams().width = leftWidth;
        left_bg.getLayoutParams().width = rightWidth;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) right_bg.getLayoutParams();
        params.width = rightWidth + bgRadius;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        auctionSeatView.getLayoutParams().width = rightWidth;

        // contentView and priceView each get their own drawable instance rather than sharing one.
        GradientDrawable drawable = DrawableUtils.createRoundRect(0x1AFFFFFF, DensityUtils.dpIntToPx(11));
        contentView.setBackground(drawable);
        drawable = DrawableUtils.createRoundRect(0x1AFFFFFF, DensityUtils.dpIntToPx(11));

        priceView.setBackground(drawable);

        delayTimeView.setOnClickListener(this);
        startView.setOnClickListener(this);
        settingTimeView.setOnClickListener(this);

        contentView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        // Runs only after every view exists, so the auction info callback has views to update.
        loadAuctionInfo();
    }

    /**
     * The dialog is created once and then reused; nothing is shown if the activity is gone.
     */
    @Override
    public void showLoading() {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(getContext());
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    /**
     * Mirrors the running status, which updateAuction rewrites to "0" after an end state.
     */
    public boolean isAuctionRunning() {
        return TextUtils.equals("1", auctionStatus);
    }

    public void loadAuctionInfo() {
        AuctionApi.fetchAuctionInfo(ChatRoomState.getInstance().getLiveId(), new AuctionInfoCallback(this));
    }

    /**
     * Recomputes the button from the current fields and dims the countdown text.
     */
    public void refreshStatus() {
        updateActionButton();
        chronometer.setTextColor(Color.parseColor("#99FFFFFF"));
    }

    /**
     * The message depends on supportTempLeave from the last accepted snapshot: one says the
     * auction will continue after leaving the mic, the other warns that it will fail because there
     * are bids. Build failures are printed and swallowed.
     */
    public void showTempLeaveDialog() {
        try {
            CommonDialog.Builder builder = DialogFactory.createCommonBuilder(activity);
            String message = supportTempLeave ?
                    "下麦后本场拍卖将会继续哦~" : "当前有用户出价，下麦后本场拍卖将会失败";
            builder.setSpannableText(message);
            builder.setCancelText("确定");
            builder.setCancelColor(Color.parseColor("#8D57FC"));
            builder.setConfirmText("我再想想");
            builder.setConfirmColor(Color.parseColor("#333333"));
            builder.setConfirmListener(new TempLeaveConfirmListener(this));
            builder.setCancelListener(new RelationAuctionCloseListener(this));
            builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a request from the room's state. When getUpMikeType2 is "1", it calls closeRoom with
     * the auction seat's id, or fetchRoomGifts when that seat has no data. Otherwise, for live
     * types "3", "4" and "5", roles "2" and "3" send event 124, and for other types only role "2"
     * does. Every other role fetches a user by position.
     */
    public void handleLeaveAuction() {
        if (TextUtils.equals("1", ChatRoomState.getInstance().getUpMikeType2())) {
            if (auctionSeatView.getData() != null) {
                ChatRoomRequestApi.closeRoom(auctionSeatView.getData().getSeatId(), null);
            } else {
                ChatRoomRequestApi.fetchRoomGifts("", null);
            }
        } else {
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            if (liveInfo != null) {
                String role = ChatRoomState.getInstance().getRole2();
                boolean onCompereOrBroadcastSide;
                if (TextUtils.equals("3", liveInfo.getLiveType()) || TextUtils.equals("5", liveInfo.getLiveType())
                        || TextUtils.equals("4", liveInfo.getLiveType())) {
                    onCompereOrBroadcastSide = TextUtils.equals(role, "2") || TextUtils.equals(role, "3");
                } else {
                    onCompereOrBroadcastSide = TextUtils.equals(role, "2");
                }
                if (onCompereOrBroadcastSide) {
                    EventDispatcher.getInstance().sendEvent(124);
                } else {
                    LiveRoomApi.fetchUserByPosition(liveInfo.getId(), "", new AuctionApplyCallback(this));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The tracking hook sees every click before it is routed by view id.
        TrackMethodHook.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_setting_time) {
            timeSettingDialog = new AuctionTimeSettingDialog(getContext());
            timeSettingDialog.show();
        } else if (id == R.id.tv_auction_delay_time) {
            // The loading dialog stays up until the callback or another caller dismisses it.
            showLoading();
            AuctionApi.cancelAuction(ChatRoomState.getInstance().getLiveId(), new AuctionStateCallback(this));
        } else if (id == R.id.iv_auction_start) {
            // Not started: an empty auction seat goes to handleLeaveAuction, and otherwise the
            // settings dialog opens, which itself returns early for anyone but the seated user.
            if (TextUtils.equals("0", auctionStatus) || StringUtils2.isBlank(auctionStatus)) {
                // 若当前用户自己就是拍卖者，则在未开始竞拍时，拍卖者进入拍卖设置界面
                if (auctionSeatView.getData().isNoUser()) {
                    handleLeaveAuction();
                    return;
                }
                showSetDialog();
                return;
            } else if (TextUtils.equals("1", auctionStatus)) {
                // Running: only a user on the mic or the user being auctioned can act. With bids
                // this switches the auction state; without bids, an auctioned user on leave goes
                // to handleLeaveAuction and anyone else gets the end confirmation.
                if (ChatRoomState.getInstance().isOnMic() || TextUtils.equals(XMParams.getAccountId(), auctionAccId)) {
                    if (hasBid) {
                        showLoading();
                        AuctionApi.switchAuctionState(ChatRoomState.getInstance().getLiveId(),
                                ChatRoomState.getInstance().isOnMic(), new AuctionRefreshCallback2(this));
                    } else if (TextUtils.equals(XMParams.getAccountId(), auctionAccId) && isUserLeave()) {
                        handleLeaveAuction();
                    } else {
                        showEndAuctionDialog();
                    }
                    return;
                }
            }
            // Reached by every other click on the start button, such as a running auction seen by
            // someone neither on the mic nor auctioned. It fetches the gold balance before
            // continuing in the listener.
            BalanceManager.getInstance().fetchBalance(new Auction1PriceListener(this));
        } else if (id == R.id.tv_auction_content ||
                id == R.id.tv_auction_price) {
            showSetDialog();
        }

    }

    @Override
    public synchronized void setOnItemChildViewClickListener(SeatContainer.OnSeatItemClickListener itemClickListener) {
        // Unlike setOnItemClickListener, this only stores the listener and does not pass it to the
        // parent.
        this.itemChildClickListener = itemClickListener;
    }

    /**
     * Each seat view gets a listener that carries its seatViews index, so click positions follow
     * the compere, auction seat and seat1 to seat7 order. A null listener removes every seat's
     * click handler.
     */
    @Override
    public synchronized void setOnItemClickListener(SeatContainer.OnSeatClickListener itemClickListener) {
        super.setOnItemClickListener(itemClickListener);
        this.itemClickListener = itemClickListener;
        if (itemClickListener == null) {
            int i = 0;
            while (i < seatViews.size()) {
                seatViews.get(i).setOnClickListener(null);
                i = i + 1;
            }
        } else {
            int i = 0;
            while (i < seatViews.size()) {
                AbstractSeatView seatView = seatViews.get(i);
                seatView.setOnClickListener(new RelationAuctionSeatClickListener(this, seatView, itemClickListener, i));
                i = i + 1;
            }
        }
    }

}
