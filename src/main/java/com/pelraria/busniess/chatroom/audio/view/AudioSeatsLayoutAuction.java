/*
 * Shows a chat-room auction panel with a compere seat, an auction seat, three ranked bidder slots,
 * relation and start-price labels, a countdown and a central action icon. initView inflates the
 * layout, sizes the panels from the screen width, registers both seat views and requests the
 * current auction. Later AuctionInfo pushes go through updateAuction, which drops stale
 * timestamps, caches gift and bidder fields, redraws the bidder slots and switches the panel by
 * status string. Bid effects from pushes and from the user's own bids share effectPlaying and
 * effectQueue, so effects play one after another in arrival order. A click on the icon reads the
 * cached status and applies for the mic, asks to end the auction or opens a bid dialog after a
 * balance check.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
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
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.account.manager.AccountManager;
import com.pelraria.business.app.bus.MessageBus;
import com.pelraria.business.app.message.AppMessage;
import com.pelraria.business.app.user.UserHelper;
import com.pelraria.business.common.callback.DataCallback;
import com.pelraria.business.common.callback.SimpleCallback;
import com.pelraria.business.common.dialog.CommonDialog.OnCancelListener;
import com.pelraria.business.common.dialog.CommonDialog.OnConfirmListener;
import com.pelraria.business.common.dialog.DialogBuilder;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.business.common.wallet.WalletManager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.charge.helper.ChargeHelper;
import com.pelraria.busniess.chatroom.bean.AuctionEffect;
import com.pelraria.busniess.chatroom.bean.AuctionInfo;
import com.pelraria.busniess.chatroom.bean.AuctionUserInfo;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.contract.ChatRoomCallback;
import com.pelraria.busniess.chatroom.contract.ISeatView;
import com.pelraria.busniess.chatroom.contract.ISeatsLayout;
import com.pelraria.busniess.chatroom.dialog.AuctionBidDialog;
import com.pelraria.busniess.chatroom.dialog.AuctionResultDialog;
import com.pelraria.busniess.chatroom.manager.AuctionManager;
import com.pelraria.busniess.chatroom.manager.SeatManager;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.im.modules.message.ImMessage;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.manager.LiveApi;
import com.pelraria.busniess.live.manager.LiveManager;
import com.pelraria.busniess.live.message.MessageFactory;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.b_2;
import com.xyz.qingtian.svgaplayer.e;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * After initView the inherited seatViews holds exactly these two views: index 0 is the compere
 * seat and index 1 is the auction seat.
 */
public class AudioSeatsLayoutAuction extends SeatsLayout implements View.OnClickListener {
    private Activity activity;
    private TextView roleText;
    private TextView refusedView;
    private SVGAImageView effectView;
    private TextView rankingLeftView;
    private TextView rightDescView;
    private ImageView appIcon;
    private CustomChronometer countdownTimer;
    private List<TextView> nickNameViews;
    private List<ImageView> avatarViews;
    private List<ImageView> micViews;
    private List<ImageView> extraIconViews;
    private List<TextView> actionViews;
    /**
     * Timestamp of the last AuctionInfo that was applied. Zero means none yet, so the next update
     * always passes the stale check. requestAuctionInfo and destroy reset it to zero.
     */
    private long lastTimestamp;
    private AuctionBidDialog bidDialog;
    /**
     * Status string from the last update. The "2" and "3" branches of updateAuction overwrite it
     * with "0" after handling, so a later click on the icon takes the apply-for-mic path.
     */
    private String auctionStatus;
    private String auctionAccId;
    /**
     * The gift fields are cached on each update and handed to a newly built bid dialog. giftPrice
     * times lastGiftNum is the amount that onClick checks against the wallet balance.
     */
    private String giftUrl;
    private String giftName;
    private String giftPrice;
    private String lastGiftNum;
    private boolean firstBid;
    private String auctionHeadImg;
    private LoadingDialog loadingDialog;
    // Bid effects waiting until the current animation has finished
    private ConcurrentLinkedQueue<AuctionEffect> effectQueue;
    /**
     * True while a bid effect is loading or showing. New effects are queued instead of started
     * while it is set.
     */
    private boolean effectPlaying;
    /**
     * Seat at position 0. It is bound with index -1, and item clicks on it also report -1.
     */
    private AudioAuctionSeatViewCompere compereSeatView;
    private AudioAuctionSeatView auctionSeatView;

    public AudioSeatsLayoutAuction(Context context) {
        super(context);
    }

    public AudioSeatsLayoutAuction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatsLayoutAuction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // The context must be an Activity or this cast throws. The activity is later used to reach
        // its content frame and to check whether it is gone.
        activity = (Activity) getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_ktv_seat_view, this, true);
        final int dm = ScreenUtils.getScreenWidth(getContext());

        View vBottomShadow = findViewById(R.id.vBottomShadow);
        View unicomWebLin = findViewById(R.id.unicom_web_lin);
        View userFresh = findViewById(R.id.user_fresh);
        rankingLeftView = findViewById(R.id.tvRankingLeft);
        rightDescView = findViewById(R.id.tvRightDesc);
        appIcon = findViewById(R.id.iv_app);
        roleText = findViewById(R.id.tvRole);
        refusedView = findViewById(R.id.tvRefused);
        countdownTimer = findViewById(R.id.tv_cal);
        countdownTimer.setLeftTitle(true);
        refusedView.setText(ResourceUtils.formatString(R.string.auction_ta, 60));
        // The overlay is created before any update can arrive. It is attached once to the activity
        // content frame and stays hidden until an effect plays.
        ensureEffectView();

        TextView tvRoomId = findViewById(R.id.tvRoomId);
        TextView tvSeatNum = findViewById(R.id.tvSeatNum);
        TextView tvSendGift = findViewById(R.id.tvSendGift);
        ImageView ivArrowId = findViewById(R.id.iv_arrow_id);
        ImageView ivAt = findViewById(R.id.iv_at);
        ImageView ivAuctionCurPrice = findViewById(R.id.iv_auction_cur_price);
        ImageView ivApplicationAuthorityLink = findViewById(R.id.iv_application_authority_link);
        ImageView ivArrow = findViewById(R.id.iv_arrow);
        ImageView ivArrowGuardian = findViewById(R.id.iv_arrow_guardian);
        ImageView ivFoodArrowId = findViewById(R.id.iv_food_arrow_id);
        ImageView ivFoodTag = findViewById(R.id.iv_food_tag);
        ImageView ivFresh = findViewById(R.id.iv_fresh);
        TextView tvFeedBack = findViewById(R.id.tv_feedback);
        TextView tvFindMater = findViewById(R.id.tv_find_master);
        TextView tvFinish = findViewById(R.id.tv_finish);

        // The five lists below are parallel and indexed by bidder rank 0 to 2. Slot i always uses
        // the views at the same i in nickNameViews, avatarViews, micViews, extraIconViews and
        // actionViews.
        effectQueue = new ConcurrentLinkedQueue<>();
        extraIconViews = new ArrayList<>();
        extraIconViews.add(ivFoodArrowId);
        extraIconViews.add(ivFoodTag);
        extraIconViews.add(ivFresh);
        actionViews = new ArrayList<>();
        actionViews.add(tvFeedBack);
        actionViews.add(tvFindMater);
        actionViews.add(tvFinish);
        nickNameViews = new ArrayList<>();
        nickNameViews.add(tvRoomId);
        nickNameViews.add(tvSeatNum);
        nickNameViews.add(tvSendGift);
        avatarViews = new ArrayList<>();
        avatarViews.add(ivArrowId);
        avatarViews.add(ivAt);
        avatarViews.add(ivAuctionCurPrice);
        micViews = new ArrayList<>();
        micViews.add(ivApplicationAuthorityLink);
        micViews.add(ivArrow);
        micViews.add(ivArrowGuardian);
        compereSeatView = findViewById(R.id.scroll_layout);
        auctionSeatView = findViewById(R.id.scrollView);

        // The order matters: position 0 is the compere and 1 the auction seat. getSeat,
        // getSeatView and both click bindings rely on this order.
        seatViews.add(compereSeatView);
        seatViews.add(auctionSeatView);

        // corner is the 10dp radius reused for the backgrounds and for the extra width of
        // userFresh. margin is the 20dp taken off the screen width before splitting it.
        int corner = DensityUtils.dp2px(10);
        int margin = DensityUtils.dp2px(20);
        vBottomShadow.setBackground(DrawableUtils.createGradient(
                new float[]{corner, corner, corner, corner, 0, 0, 0, 0},
                new int[]{0xC2704CFF, 0xC2704CFF}, GradientDrawable.Orientation.LEFT_RIGHT));

        unicomWebLin.setBackground(DrawableUtils.createRoundGradient(
                corner, new int[]{0xFF9274FF, 0xFF7E5BFF}, GradientDrawable.Orientation.TOP_BOTTOM));

        userFresh.setBackground(DrawableUtils.createStrokeGradient(
                new float[]{0, 0, corner, corner, corner, corner, 0, 0},
                new int[]{0xFF9333FC, 0xFF5E44FF}, "#A75BFC", DensityUtils.dp2pxFloat(1.5f),
                GradientDrawable.Orientation.TOP_BOTTOM));

        // Example: a 1080px screen at density 3 gives margin 60 and rw 1020. The compere seat gets
        // 340, unicomWebLin and the auction seat get 510, and userFresh gets 540 once corner 30 is
        // added.
        int rw = (dm - margin);
        compereSeatView.getLayoutParams().width = rw / 3;
        ViewGroup.LayoutParams uLayoutParams = unicomWebLin.getLayoutParams();
        uLayoutParams.width = rw / 2;
        RelativeLayout.LayoutParams userFreshLayoutParams = (RelativeLayout.LayoutParams) userFresh.getLayoutParams();
        // userFresh is one corner wider than unicomWebLin and pinned to the right edge, so it
        // extends past the rounded edge of the panel beside it.
        userFreshLayoutParams.width = uLayoutParams.width + corner;
        userFreshLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        auctionSeatView.getLayoutParams().width = uLayoutParams.width;

        GradientDrawable strokeGradient = DrawableUtils.createRoundRect(0x1affffff, DensityUtils.dp2px(11));
        rankingLeftView.setBackground(strokeGradient);
        GradientDrawable strokeGradientRight = DrawableUtils.createRoundRect(0x1affffff, DensityUtils.dp2px(11));
        rightDescView.setBackground(strokeGradientRight);
        // Both views route to onClick below, which tells them apart by view id.
        refusedView.setOnClickListener(this);
        appIcon.setOnClickListener(this);
        // This runs last so every view that updateAuction touches is already found and sized.
        requestAuctionInfo();
    }

    /**
     * The listener is read at click time, so setOnItemChildViewClickListener may be called before
     * or after bindChildClickIds. The seat passed is whatever getSeat returns for that index at
     * the moment of the click.
     */
    private void dispatchChildClick(View child, int index, View v) {
        if (onItemChildViewClickListener != null) {
            onItemChildViewClickListener.onItemChildViewClick(child, index, getSeat(index));
        }
    }

    @Override
    public ISeatView getSeatView(int index) {
        // Returns null when index is at or past the number of seat views, which is two after initView.
        if (seatViews.size() > index) {
            return seatViews.get(index);
        }
        return null;
    }

    /**
     * Slots 1 and 2 have their own icon pairs, and any other index, slot 0 included, uses the
     * default pair. online is true only when called from bindBidders; resetSeatViews passes false.
     */
    private int getMicIconRes(int index, boolean online) {
        int resId;
        switch (index) {
            case 1:
                resId = online ? R.drawable.ic_auction_normal_voice_mike_super_mute : R.drawable.ic_auction_normal_seat_position_8;
                break;
            case 2:
                resId = online ? R.drawable.ic_auction_normaluser_seat_position_3 : R.drawable.ic_auction_normal_seat_position_9;
                break;
            default:
                resId = online ? R.drawable.ic_auction_normal_voice_mike_mute : R.drawable.ic_auction_normal_seat_position_7;
                break;
        }
        return resId;
    }

    /**
     * Called on every status "1" update, so each push moves the end point to the server's latest
     * remaining time.
     */
    public void startCountdown(long remainingMs) {
        if (remainingMs <= 0) {
            return;
        }
        // remainingMs is the remaining time, added to elapsedRealtime to get the end point
        // the chronometer counts down to. A value of zero or less returns early and leaves the
        // timer as it was.
        countdownTimer.setBase(remainingMs + SystemClock.elapsedRealtime());
        countdownTimer.setCountDown(true);
        countdownTimer.setDouble(true);
        countdownTimer.startTick();
    }

    public void updateAuction(AuctionInfo auctionInfo) {
        // Updates older than the last applied one are dropped, and equal timestamps still pass.
        // Example: with lastTimestamp 1000, an update stamped 900 is ignored and one stamped 1000
        // is applied.
        if (lastTimestamp > 0 && lastTimestamp > auctionInfo.getTimestamp()) {
            return;
        }
        giftName = auctionInfo.getGiftName();
        giftUrl = auctionInfo.getGiftUrl();
        giftPrice = auctionInfo.getGiftPrice();
        lastGiftNum = auctionInfo.getLastGiftNum();
        firstBid = auctionInfo.isFirstBid();
        // An open bid dialog receives the new info in place. A closed dialog is left alone and is
        // built fresh on the next bid click.
        if (bidDialog != null && bidDialog.isShowing()) {
            bidDialog.updateAuctionInfo(auctionInfo, auctionInfo.isFirstBid());
        }
        lastTimestamp = auctionInfo.getTimestamp();
        auctionStatus = auctionInfo.getAuctionStatus();
        auctionAccId = auctionInfo.getAuctionAccid();
        auctionHeadImg = auctionInfo.getAuctionHeadImg();
        // bindBidders first resets all three slots, so bidders missing from this list disappear
        // from the panel.
        bindBidders(auctionInfo.getBidList(), auctionInfo.getGiftUrl());
        String relationStr = auctionInfo.getRelation();
        // An empty relation shows the label with a fixed fallback. Otherwise only the relation
        // text after the label prefix is coloured white.
        if (StringUtils.isEmpty(relationStr)) {
            rankingLeftView.setText("拍卖关系：无");
        } else {
            relationStr = "拍卖关系：" + auctionInfo.getRelation();
            SpannableStringBuilder builder = new SpannableStringBuilder(relationStr);
            // Example: relation "AB" gives the five-character prefix plus "AB", so index 5 and
            // lastIndex 7. The span covers exactly the relation, because indexOf finds its first
            // occurrence after the prefix.
            int index = relationStr.indexOf(auctionInfo.getRelation());
            int lastIndex = index + auctionInfo.getRelation().length();
            if (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), index, lastIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            rankingLeftView.setText(builder);
        }

        // The start-price label follows the same pattern as the relation label, reusing
        // relationStr as its buffer.
        if (StringUtils.isEmpty(auctionInfo.getStartPriceContent())) {
            rightDescView.setText("起拍价：无");
        } else {
            relationStr = "起拍价：" + auctionInfo.getStartPriceContent();
            SpannableStringBuilder builder = new SpannableStringBuilder(relationStr);
            int index = relationStr.indexOf(auctionInfo.getStartPriceContent());
            int lastIndex = index + auctionInfo.getStartPriceContent().length();
            if (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), index, lastIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            rightDescView.setText(builder);
        }

        // An empty status is handled like "0". The timer stops and effectPlaying is cleared, but
        // effectQueue keeps any pending effects.
        if (TextUtils.equals("0", auctionStatus) || StringUtils.isEmpty(auctionStatus)) {
            appIcon.setImageResource(R.drawable.ic_auction_cur_price);
            roleText.setText("竞拍未开始");
            roleText.setVisibility(VISIBLE);
            countdownTimer.setVisibility(GONE);
            refusedView.setVisibility(GONE);
            effectPlaying = false;
            countdownTimer.stopTick();
        } else if (TextUtils.equals("1", auctionStatus)) {
            roleText.setVisibility(GONE);
            countdownTimer.setVisibility(VISIBLE);
            // Only status "1" shows the countdown and the role-dependent icon.
            startCountdown(auctionInfo.getCountdownTime());
            updateAuctionIcon();
            AuctionEffect auctionEffect = auctionInfo.getAuctionEffect();
            // Effects whose last bidder is the current account are skipped, because onBidSuccess
            // already plays that user's own effect locally.
            if (auctionEffect != null && !TextUtils.equals(AccountManager.getInstance(getContext()).getAccId(), auctionEffect.getLastBidAccId())) {
                if (effectPlaying) {
                    effectQueue.add(auctionEffect);
                } else {
                    playBidEffect(auctionEffect.getBidHeadImg(), auctionEffect.getBidEffectUrl());
                }
            }
        } else if (TextUtils.equals("2", auctionStatus)) {
            appIcon.setImageResource(R.drawable.ic_auction_cur_price);
            roleText.setText("竞拍未开始");
            roleText.setVisibility(VISIBLE);
            countdownTimer.setVisibility(GONE);
            countdownTimer.stopTick();
            refusedView.setVisibility(GONE);

            List<AuctionUserInfo> resultList = auctionInfo.getResultList();
            // The result dialog needs at least two entries and shows the first two head images and
            // nicknames. With fewer entries only the tips message is sent.
            if (resultList != null && resultList.size() > 1) {
                AuctionResultDialog dialog = new AuctionResultDialog(getContext());
                dialog.showDialog(resultList.get(0).getHeadImg(), resultList.get(1).getHeadImg(), resultList.get(0).getNickName(), resultList.get(1).getNickName());
                AccountManager.getInstance(activity).setAuctionFlag("0");
            }
            sendImMessage(auctionInfo.getTips());
            // The status is reset to "0" and pending effects are dropped. The next icon click
            // therefore applies for the mic rather than bidding.
            auctionStatus = "0";
            effectQueue.clear();
            effectPlaying = false;
        } else if (TextUtils.equals("3", auctionStatus)) {
            // This branch is the same reset as status "2" but without the result dialog or the
            // account flag.
            auctionStatus = "0";
            effectQueue.clear();
            effectPlaying = false;
            appIcon.setImageResource(R.drawable.ic_auction_cur_price);
            roleText.setText("竞拍未开始");
            roleText.setVisibility(VISIBLE);
            countdownTimer.setVisibility(GONE);
            countdownTimer.stopTick();
            refusedView.setVisibility(GONE);
            sendImMessage(auctionInfo.getTips());
        }
    }

    /**
     * Builds a tips message from the current live info and hands it to messageListener. Nothing
     * happens when the text is empty or no listener is set.
     */
    private void sendImMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            ImMessage imMessage = MessageFactory.createTipsMessage(LiveManager.getInstance().getLiveInfo(), message);
            if (messageListener != null) {
                messageListener.onMessage(imMessage);
            }
        }
    }

    /**
     * The initial fetch clears lastTimestamp first, so the fetched state is applied even if an
     * earlier push carried a newer timestamp.
     */
    private void requestAuctionInfo() {
        AuctionManager.getAuctionInfo(LiveManager.getInstance().getRoomId(), new SimpleCallback<AuctionInfo>() {
            @Override
            public void onSuccess(AuctionInfo auctionInfo) {
                lastTimestamp = 0;
                updateAuction(auctionInfo);
            }
        });
    }

    /**
     * Fills slots 0 to len-1 from the bid list in order, after resetting every slot to its empty
     * look. The same gift icon is shown for each bidder.
     */
    private void bindBidders(List<AuctionUserInfo> userInfos, String icon) {
        resetSeatViews();
        int len = userInfos.size();
        for (int i = 0; i < len; i++) {
            AuctionUserInfo userInfo = userInfos.get(i);
            String name = userInfo.getNickName();
            String head = userInfo.getHeadImg();
            String giftNum = userInfo.getGiftNum();
            String accId = userInfo.getAccId();

            TextView nickNameView = nickNameViews.get(i);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nickNameView.getLayoutParams();
            // Filled slots use a top margin of 0, while resetSeatViews sets 9dp for empty ones.
            // This shift moves the name up when a bidder occupies the slot.
            layoutParams.topMargin = 0;
            nickNameView.setTextColor(Color.parseColor("#FFFFFF"));
            nickNameView.setText(name);

            ImageView iconView = extraIconViews.get(i);
            iconView.setVisibility(VISIBLE);
            ImageLoader.loadImageNoTransform(getContext(), iconView, icon);

            TextView textView = actionViews.get(i);
            textView.setVisibility(VISIBLE);
            // The count is shown as "x" followed by the raw string, for example "x3".
            textView.setText("x" + giftNum);

            ImageView avatarView = avatarViews.get(i);
            ImageLoader.loadCircleWithBorder(getContext(), avatarView, head, (float) DensityUtils.dp2px(1),
                    Color.parseColor("#FFFFFF"));
            // Tapping a bidder avatar posts an AppMessage of type 45 carrying the bidder's accId
            // on MessageBus. An empty accId makes the tap do nothing.
            avatarView.setOnClickListener(v -> {
                TrackMethodHook.onClick(v);
                if (StringUtils.isEmpty(accId)) {
                    return;
                }
                AppMessage message = new AppMessage();
                message.setType(45);
                message.setData(accId);
                MessageBus.getInstance().post(message);
            });
            ImageView micView = micViews.get(i);
            // Occupied slots get the online mic icon for their index.
            micView.setImageResource(getMicIconRes(i, true));
        }
    }

    /**
     * Returns every slot to the empty state. The name shows placeholder text in half-transparent
     * white at a 9dp top margin, the mic and avatar show placeholder icons, and the avatar click
     * is removed. The gift icon and count are hidden.
     */
    private void resetSeatViews() {
        for (int i = 0; i < nickNameViews.size(); i++) {
            TextView nickNameView = nickNameViews.get(i);
            nickNameView.setText(ResourceUtils.getString(R.string.chat_room_free_seat_mode));
            nickNameView.setTextColor(0x80ffffff);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nickNameViews.get(i).getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(9);
        }

        for (int i = 0; i < micViews.size(); i++) {
            ImageView micView = micViews.get(i);
            micView.setImageResource(getMicIconRes(i, false));
        }

        for (int i = 0; i < avatarViews.size(); i++) {
            ImageView avatarView = avatarViews.get(i);
            avatarView.setImageResource(getSeatIconRes(i));
            avatarView.setOnClickListener(null);
        }
        for (int i = 0; i < extraIconViews.size(); i++) {
            ImageView imageView = extraIconViews.get(i);
            imageView.setVisibility(GONE);
        }

        for (int i = 0; i < actionViews.size(); i++) {
            TextView textView = actionViews.get(i);
            textView.setVisibility(GONE);
        }
    }

    /**
     * This placeholder avatar has the same index mapping as getMicIconRes: its own icons for slots
     * 1 and 2, and the default for every other index.
     */
    private int getSeatIconRes(int index) {
        int resId;
        switch (index) {
            case 1:
                resId = R.drawable.ic_auction_normal_seat_position_5;
                break;
            case 2:
                resId = R.drawable.ic_auction_normal_seat_position_6;
                break;
            default:
                resId = R.drawable.ic_auction_normal_seat_position_4;
                break;
        }
        return resId;
    }

    /**
     * Returns true when the balance is zero or below price, and onClick then opens the charge flow
     * instead of the bid dialog.
     */
    private boolean canAffordBid(int price) {
        int balance = WalletManager.getInstance().getBalance();
        if (balance <= 0 || balance < price) {
            return true;
        }
        return false;
    }

    /**
     * Builds the overlay only once: a centred 375 by 350 dp view placed on the activity content
     * frame so it can draw over the whole screen. destroy removes it from the same frame.
     */
    private void ensureEffectView() {
        if (effectView == null) {
            effectView = new SVGAImageView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(375), DensityUtils.dp2px(350));
            layoutParams.gravity = Gravity.CENTER;
            effectView.setLayoutParams(layoutParams);
            effectView.setLoops(1);
            ViewGroup group = activity.findViewById(Window.ID_ANDROID_CONTENT);
            if (group != null) {
                group.addView(effectView);
            }
            effectView.setVisibility(GONE);
        }
    }

    /**
     * An empty URL plays nothing and leaves effectPlaying unchanged. Otherwise the flag stays true
     * until the finish callback or a failed load below, and anything arriving meanwhile waits in
     * effectQueue.
     */
    private void playBidEffect(String headImg, String bidEffectUrl) {
        if (!StringUtils.isEmpty(bidEffectUrl)) {
            effectPlaying = true;
            // The view is shown before loading, and it is hidden again only by the callback or the
            // failure branch below.
            if (effectView.getVisibility() == GONE) {
                effectView.setVisibility(View.VISIBLE);
            }
            effectView.a(true);
            // The callback is set anew on each play. Its second no-argument method clears the
            // flag, hides the view and starts the next queued effect, if any.
            effectView.setCallback(new b_2() {
                @Override
                public void a() {

                }

                @Override
                public void b() {
                    effectPlaying = false;
                    effectView.a(true);
                    effectView.setVisibility(GONE);
                    AuctionEffect poll = effectQueue.poll();
                    if (poll != null) {
                        playBidEffect(poll.getBidHeadImg(), poll.getBidEffectUrl());
                    }
                }

                @Override
                public void c() {

                }

                @Override
                public void a(int i, double v) {

                }
            });
            // The effect is loaded from bidEffectUrl. On success the bidder's head image is
            // attached under the key "head" before drawing starts.
            com.xyz.qingtian.svgaplayer.h.a(bidEffectUrl, new DataCallback<com.xyz.qingtian.svgaplayer.i>() {
                @Override
                public void onSuccess(com.xyz.qingtian.svgaplayer.i videoItem) {
                    e entity = new e();
                    entity.a(headImg, "head");
                    com.xyz.qingtian.svgaplayer.d drawable = new com.xyz.qingtian.svgaplayer.d(videoItem, entity);
                    effectView.setImageDrawable(drawable);
                    effectView.b();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A failed load releases the flag and moves on to the next queued effect, so
                    // one bad URL does not stall the queue.
                    effectPlaying = false;
                    effectView.setVisibility(GONE);
                    AuctionEffect poll = effectQueue.poll();
                    if (poll != null) {
                        playBidEffect(poll.getBidHeadImg(), poll.getBidEffectUrl());
                    }
                }
            });
        }
    }

    /**
     * Asks for confirmation before ending the auction. Confirming dismisses the dialog, shows
     * loading and calls endAuction with the room id and host flag, and loading is hidden on
     * success. The try block covers building and showing the dialog.
     */
    private void showEndAuctionDialog() {
        try {
            DialogBuilder.with(getContext())
                    .setTitle("确定要结束拍卖吗？")
                    .setConfirmText("确定")
                    .setConfirmTextColor(Color.parseColor("#8D57FC"))
                    .setCancelText("取消")
                    .setCancelTextColor(Color.parseColor("#333333"))
                    .setOnConfirmListener(new OnConfirmListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showLoading();
                            AuctionManager.endAuction(LiveManager.getInstance().getRoomId(), LiveManager.getInstance().isHost(),
                                    new SimpleCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            hideLoading();
                                        }
                                    });
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host and the auctioned account, auctionAccId, both get the same icon. Only the host also
     * sees refusedView. Everyone else gets the deal icon. onClick uses the same host or accId test
     * to choose between ending and bidding.
     */
    private void updateAuctionIcon() {
        int resId = R.drawable.ic_anim_bu;
        if (LiveManager.getInstance().isHost()) {
            refusedView.setVisibility(VISIBLE);
            appIcon.setImageResource(resId);
        } else if (TextUtils.equals(UserHelper.getAccId(), auctionAccId)) {
            appIcon.setImageResource(resId);
        } else {
            resId = R.drawable.ic_auction_deal;
            appIcon.setImageResource(resId);
        }
    }

    @Override
    public void updateSeat(Seat data, boolean isInit) {
        if (seatsMap.size() > 0 && LiveManager.getInstance().getSeatList().size() > 0) {
            Iterator<String> rowKeys = getPositionIterator();
            int i = 0;
            while (rowKeys.hasNext()) {
                String key = rowKeys.next();
                // A null key is skipped without advancing i, so the next key takes its slot.
                if (key == null) {
                    continue;
                }
                Seat seat = seatsMap.get(key);
                SeatView seatView;
                if (i == 0) {
                    seatView = compereSeatView;
                    bindSeatView(data, seat, seatView, isInit);
                }
                if (i == 1) {
                    seatView = auctionSeatView;
                    bindSeatView(data, seat, seatView, isInit);
                }
                i++;
            }
        }
    }

    @Override
    public void refreshSeatIds(List<String> l) {
        if ((l == null) || (l.size() == 0)) {
            return;
        }
        if (LiveManager.getInstance().getSeatList().size() == 0) {
            return;
        }
        Iterator<String> rowKeys = getPositionIterator();
        // Here i advances for every key, matched or not, so a match at position 1 still goes to
        // the auction seat.
        for (int i = 0; rowKeys.hasNext(); i++) {
            String key = rowKeys.next();
            if (l.contains(key)) {
                Seat seat = seatsMap.get(key);
                if (i == 0) {
                    if (compereSeatView != null) {
                        // The compere is bound with index -1 and the auction seat with 0, the same
                        // pair that bindAllSeats uses.
                        compereSeatView.bindSeat(-1, seat);
                        compereSeatView.setVisibility(VISIBLE);
                    }
                }

                if (i == 1) {
                    if (auctionSeatView != null) {
                        auctionSeatView.bindSeat(0, seat);
                        auctionSeatView.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void bindChildClickIds(int... childIds) {
        for (int k = 0; k < seatViews.size(); k++) {
            final int j = k;
            SeatView seatView = (SeatView) getSeatView(j);
            for (int childId : childIds) {
                if (seatView != null) {
                    final View childView = seatView.findChildView(childId);
                    if (childView != null) {
                        childView.setOnClickListener(v -> dispatchChildClick(childView, j, v));
                    }
                }
            }
        }
    }

    @Override
    public void refreshSeats(Seat... seats) {
        if ((seats == null) || (seats.length == 0)) {
            return;
        }

        List<String> seatIds = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                seatIds.add(seat.getSeatId());
            }
        }

        refreshSeatIds(seatIds);
    }

    @Override
    public Seat getSeat(int index) {
        if (seatViews.size() > index) {
            return seatViews.get(index).getData();
        }
        return null;
    }

    @Override
    public void playEnterAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationX", -ScreenUtils.getScreenWidth(getContext()), 0);
        objectAnimator.setInterpolator(new OvershootInterpolator(1));
        objectAnimator.setDuration(450);
        objectAnimator.start();
    }

    @Override
    public void bindAllSeats() {
        if (seatsMap.size() == 0) {
            seatsMap = getSeatsMap();
        }
        Iterator<String> rowKeys = getPositionIterator();
        int i = 0;
        while (rowKeys.hasNext()) {
            String key = rowKeys.next();
            Seat seat = seatsMap.get(key);
            // A missing seat does not advance i, so the next present seat moves up into that slot.
            if (seat == null) {
                continue;
            }
            if (i == 0) {
                if (compereSeatView != null) {
                    compereSeatView.bindSeat(-1, seat);
                    compereSeatView.setVisibility(VISIBLE);
                }
            }

            if (i == 1) {
                if (auctionSeatView != null) {
                    auctionSeatView.bindSeat(0, seat);
                    auctionSeatView.setVisibility(VISIBLE);
                }
            }
            i++;
        }
    }

    @Override
    public synchronized void destroy() {
        for (int k = 0; k < seatViews.size(); k++) {
            seatViews.get(k).recycle();
        }
        countdownTimer.stopTick();
        lastTimestamp = 0;

        ViewGroup group = activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (group != null) {
            group.removeView(effectView);
        }
    }

    /**
     * In seat mode "1" this takes the auction seat's own seat when it is bound, or applies with an
     * empty id. In other modes the role decides between posting event 124 and calling applyMic,
     * which toasts the result.
     */
    public void applyForMic() {
        if (TextUtils.equals("1", LiveManager.getInstance().getSeatMode())) {
            if (auctionSeatView.getData() != null) {
                SeatManager.takeSeat(auctionSeatView.getData().getSeatId(), (SimpleCallback) null);
            } else {
                SeatManager.applySeat("", null);
            }
        } else {
            LiveInfo liveInfo = LiveManager.getInstance().getLiveInfo();
            if (liveInfo != null) {
                String role = LiveManager.getInstance().getRole();
                boolean isCanJoin = false;
                // For live types "3", "4" and "5", role "3" qualifies as well as role "2". Every
                // other type accepts only role "2".
                if ((TextUtils.equals("3", liveInfo.getLiveType())) || (TextUtils.equals("5", liveInfo.getLiveType())) || (TextUtils.equals("4", liveInfo.getLiveType()))) {
                    isCanJoin = TextUtils.equals(role, "2") || TextUtils.equals(role, "3");
                } else {
                    isCanJoin = TextUtils.equals(role, "2");
                }
                if (isCanJoin) {
                    MessageBus.getInstance().postEvent(124);
                } else {
                    LiveApi.applyMic(liveInfo.getId(), "", new ChatRoomCallback<UserInfoEntity>() {
                        @Override
                        public void onSuccess(UserInfoEntity userInfoEntity) {
                            ToastUtils.show("申请成功");
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtils.show(message);
                        }
                    });
                }
            }
        }
    }

    /**
     * Does nothing once the activity is gone. The dialog is created on first use and reused after
     * that.
     */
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
     * Dismisses only a dialog that exists and is showing, and skips everything once the activity
     * is gone.
     */
    public void hideLoading() {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        ArrayList<int[]> totalList = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] location = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(location);
            location[0] = location[0] + seatView.getAvatar().getMeasuredWidth() / 2;
            location[1] = location[1] + seatView.getAvatar().getMeasuredHeight() / 2;
            totalList.add(location);
        }
        return totalList;
    }

    @Override
    public ArrayList<int[]> getItemPositions() {
        ArrayList<int[]> totalList = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] location = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(location);
            totalList.add(location);
        }
        return totalList;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.tvRefused) {
            showLoading();
            AuctionManager.refuseAuction(LiveManager.getInstance().getRoomId(), new SimpleCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    hideLoading();
                }
            });
        } else if (id == R.id.iv_app) {
            // With no running auction the icon applies for the mic.
            if (TextUtils.equals("0", auctionStatus) || StringUtils.isEmpty(auctionStatus)) {
                applyForMic();
            } else if (TextUtils.equals("1", auctionStatus)
                    && (LiveManager.getInstance().isHost() || TextUtils.equals(UserHelper.getAccId(), auctionAccId))) {
                // During a running auction the host or the auctioned account is asked to confirm
                // the end. Any other user goes to the bid path.
                showEndAuctionDialog();
            } else {
                WalletManager.getInstance().queryBalance(new WalletManager.BalanceCallback() {
                    @Override
                    public void onResult(double d, int c) {
                        // The callback's own arguments are ignored, and the required amount is
                        // price times count. Example: giftPrice "10" and lastGiftNum "3" give 30;
                        // a balance of 25 opens charging, while 40 opens the dialog.
                        if (canAffordBid(StringUtils.toInt(giftPrice) * StringUtils.toInt(lastGiftNum))) {
                            ChargeHelper.startCharge(getContext(), "16001", auctionAccId);
                        } else {
                            // A dialog that is still showing is dismissed first, and a new one is
                            // built from the cached fields, so the fields always reflect the
                            // latest update.
                            if (bidDialog != null && bidDialog.isShowing()) {
                                bidDialog.dismiss();
                            }
                            bidDialog = new AuctionBidDialog((Activity) getContext());
                            bidDialog.setData(auctionAccId, LiveManager.getInstance().getRoomId(), auctionHeadImg, giftUrl, giftName, lastGiftNum, giftPrice, firstBid);
                            bidDialog.setOnBidListener(new AuctionManager.OnBidListener() {
                                @Override
                                public void onBidSuccess(String bidEffectUrl) {
                                    // The user's own bid becomes an effect with the current
                                    // account's id and head image. It is queued or played like
                                    // pushed effects, and updateAuction skips the server copy of
                                    // it.
                                    AuctionEffect effect = new AuctionEffect();
                                    effect.setLastBidAccId(AccountManager.getInstance(getContext()).getAccId());
                                    effect.setBidHeadImg(AccountManager.getInstance(getContext()).getHeadImg());
                                    effect.setBidEffectUrl(bidEffectUrl);
                                    if (effectPlaying) {
                                        effectQueue.add(effect);
                                    } else {
                                        playBidEffect(effect.getBidHeadImg(), effect.getBidEffectUrl());
                                    }
                                }

                                @Override
                                public void onBidFailed(String headImg, String s) {

                                }
                            });
                            bidDialog.show();
                        }
                    }
                });
            }
        }
    }

    @Override
    public synchronized void setOnItemChildViewClickListener(final ISeatsLayout.OnItemChildViewClickListener l) {
        this.onItemChildViewClickListener = l;
    }

    @Override
    public synchronized void setOnItemClickListener(final ISeatsLayout.OnItemClickListener l) {
        super.setOnItemClickListener(l);
        onItemClickListener = l;
        if (l == null) {
            for (int j = 0; j < seatViews.size(); j++) {
                seatViews.get(j).setOnClickListener(null);
            }
        } else {
            for (int j = 0; j < seatViews.size(); j++) {
                final AbstractSeatView seatView = seatViews.get(j);
                final int finalJ = j;
                seatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackMethodHook.onClick(v);
                        l.onItemClick(seatView, finalJ - 1, seatView.getData());
                    }
                });
            }
        }
    }
}
