/*
 * Lays out an auction voice room's seats and controls: a host seat, an auction seat, seven regular
 * seats, a three-slot top-bidder board, a status and countdown area, and one multi-purpose start
 * button. Seat data is bound to views by the order of keys from getPositionIterator. Auction
 * snapshots enter through updateAuction, which drops older timestamps, redraws bidders and
 * content, then switches the UI on status "0" or blank, "1", "2" or "3". The fields it stores
 * (status, auctioned user, bidder flag, batch number) are later read by onClick, updateStartButton
 * and showTipsForSeat. Bid effects play one at a time, using effectPlaying and effectQueue.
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
import com.pelraria.report.sender.ViewReporter;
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
import com.pelraria.busniess.chatroom.dialog.AuctionSuccessDialog;
import com.pelraria.busniess.chatroom.dialog.AuctionTimeSettingDialog;
import com.pelraria.busniess.chatroom.dialog.SignContractDialog;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.chatroom.manager.FindMasterManager;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chatroom.callback.SeatContainer.OnSeatClickListener;
import com.pelraria.chatroom.callback.SeatContainer.OnSeatItemClickListener;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.live.task.net.RoomTaskApi;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 拍卖语音房座位布局
 */
public class AudioSeatsLayoutMasterAuction extends SeatsLayout implements View.OnClickListener {

    /**
     * Gift name of the most recent accepted AuctionInfo. It is written only in updateAuction,
     * together with the gift URL, price, last gift count and first-bid flag below.
     */
    String giftName;

    String giftUrl;

    String giftPrice;

    String lastGiftNum;

    /**
     * Copy of AuctionInfo.isFirstBid from the last accepted snapshot.
     */
    boolean firstBid;

    /**
     * Gift cover per rank slot, in rank order (index 0 is first place). It runs parallel to
     * giftNumViews, top1NameViews, top1AvatarViews and top1RankViews, and each list holds three
     * views filled in initViews.
     */
    private List<ImageView> giftCoverViews;

    private List<TextView> giftNumViews;

    /**
     * Auction status: "0" or blank means idle, "1" running, and "2" and "3" are end states.
     * updateAuction rewrites both end states to "0" after handling them. onClick, showTipsForSeat
     * and isAuctionRunning read it.
     */
    private String auctionStatus;

    private TextView auctionStatusView;

    private TextView auctionContentView;

    private TextView auctionPriceView;

    /**
     * A single button whose icon and click action both depend on auctionStatus and on the viewer's
     * role.
     */
    private ImageView startView;

    /**
     * Host seat view. It is bound with index -1 and sits at position 0 in seatViews.
     */
    private AudioAuctionSeatViewCompere compereSeat;

    /**
     * Auction seat view. It is bound with index 0. Its seat id is compared with the viewer's seat
     * before a batch is submitted, and with the user id in isOwnerSeat.
     */
    AudioAuctionSeatView auctionSeat;

    /**
     * Delay control, with text formatted from 60. It is made visible only by updateStartButton
     * while on mic, and hidden in idle and end states.
     */
    private TextView delayTimeView;

    private ImageView setTimeView;

    /**
     * Countdown display. startCountdown arms it, and idle and end states, prepareSwitchAuction and
     * destroy stop it.
     */
    CustomChronometer auctionTimer;

    /**
     * Tip image shown by showTipsForSeat for the auction seat's own user, and hidden by
     * hideTipsRunnable.
     */
    ImageView tipsView;

    private List<TextView> top1NameViews;

    private List<ImageView> top1AvatarViews;

    private List<ImageView> top1RankViews;

    /**
     * Account id of the user being auctioned, taken from the snapshot. Matching it against
     * XMParams.getAccountId gives that user the same end or deal button a mic holder gets.
     */
    String auctionUserId;

    String auctionHeadImg;

    /**
     * When showing, this dialog receives every accepted snapshot before the other fields are
     * overwritten.
     */
    SignContractDialog auctionDialog;

    /**
     * True when the last snapshot's bid list was non-empty. It picks the deal icon over the end
     * icon, gates isOwnerSeat, and is cleared in idle and end states.
     */
    private boolean hasBidder;

    /**
     * Timestamp of the last accepted snapshot. Any strictly older snapshot is ignored. destroy
     * resets it to 0 so the next snapshot is always accepted.
     */
    long lastTimestamp;

    /**
     * True from the moment playBidEffect starts loading. While it is true, new bid effects wait in
     * effectQueue instead of playing.
     */
    boolean effectPlaying;

    /**
     * Task status, "2" by default. updateStartIcon shows the red-package icon only for "1".
     */
    String taskStatus = String.valueOf(2);

    /**
     * Batch number already submitted for the running auction. Empty means none has been submitted
     * yet. The end states and the idle state reset it.
     */
    String batchNo = "";

    /**
     * Pending bid effects that arrived while another was playing. It is created in initViews and
     * cleared in end states.
     */
    ConcurrentLinkedQueue<AuctionEffect> effectQueue;

    /**
     * The view's context cast to Activity in initViews. It hosts the effect view and one of the
     * dialogs, and is checked before the loading dialog is shown or dismissed.
     */
    private Activity activity;

    private LoadingDialog loadingDialog;

    /**
     * Full-screen bid effect player: 375x350 dp, centered, one loop. It is attached to the
     * activity's content root, not to this layout.
     */
    SVGAImageView effectSvgaView;

    /**
     * Time setting dialog opened from the clock icon. It is dismissed when a snapshot arrives with
     * a status other than "1".
     */
    private AuctionTimeSettingDialog timeSettingDialog;

    public AudioSeatsLayoutMasterAuction(Context context) {
        super(context);
    }

    public AudioSeatsLayoutMasterAuction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatsLayoutMasterAuction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps a slot index to its rank badge: 0 gives rank 1, 1 gives rank 2, 2 gives rank 3, and any
     * other index falls back to rank 1. The selected variant marks a filled slot.
     */
    private int getRankIcon(int index, boolean isSelected) {
        if (index == 1) {
            return isSelected ? R.drawable.ic_auction_top_s_num_2 : R.drawable.ic_auction_top_num_2;
        }
        if (index == 2) {
            return isSelected ? R.drawable.ic_auction_top_s_num_3 : R.drawable.ic_auction_top_num_3;
        }
        return isSelected ? R.drawable.ic_auction_top_s_num_1 : R.drawable.ic_auction_top_num_1;
    }

    /**
     * Placeholder avatar per slot, with the same index mapping and fallback to the first-place
     * image as getRankIcon.
     */
    private int getTopAvatarRes(int index) {
        if (index == 1) {
            return R.drawable.ic_auction_top_avatar_2;
        }
        if (index == 2) {
            return R.drawable.ic_auction_top_avatar_3;
        }
        return R.drawable.ic_auction_top_avatar_1;
    }

    /**
     * True when the gold balance is zero or below, or smaller than value. For example, balance 100
     * with value 150 gives true, balance 150 with value 150 gives false, and balance 0 with value
     * 0 gives true.
     */
    final boolean isBalanceInsufficient(int value) {
        int balance = BalanceManager.getInstance().getGoldBalance();
        return balance <= 0 || balance < value;
    }

    /**
     * Creates the effect view only once. It depends on activity being set, which initViews does
     * first. If the content root is not found, the view stays detached but is still set to GONE.
     */
    private void initEffectView() {
        if (effectSvgaView == null) {
            effectSvgaView = new SVGAImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DensityUtils.dpIntToPx(375), DensityUtils.dpIntToPx(350));
            params.gravity = Gravity.CENTER;
            effectSvgaView.setLayoutParams(params);
            effectSvgaView.setLoops(1);
            ViewGroup deco = activity.findViewById(android.R.id.content);
            if (deco != null) deco.addView(effectSvgaView);
            effectSvgaView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns all three slots to their empty look: "waiting" text in half-transparent white with a
     * 9 dp top margin, unselected badges, default avatars with no click listener, and hidden gift
     * cover and count.
     */
    private void resetTopBidders() {
        for (int i = 0; i < top1NameViews.size(); i++) {
            TextView nameView = top1NameViews.get(i);
            nameView.setText(ResourceUtils.getResourceString(R.string.chat_room_str_seat_user_wait));
            nameView.setTextColor(0x80FFFFFF);
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
            relativeLayoutParams.topMargin = DensityUtils.dpIntToPx(9);
        }
        for (int i = 0; i < top1RankViews.size(); i++) {
            ImageView image = top1RankViews.get(i);
            image.setImageResource(getRankIcon(i, false));
        }
        for (int i = 0; i < top1AvatarViews.size(); i++) {
            ImageView image = top1AvatarViews.get(i);
            image.setImageResource(getTopAvatarRes(i));
            image.setOnClickListener(null);
        }
        for (int i = 0; i < giftCoverViews.size(); i++) {
            giftCoverViews.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < giftNumViews.size(); i++) {
            giftNumViews.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the red-package icon only when the account's fresh flag is "1" and the task status is
     * "1". Every other combination shows the plain start icon.
     */
    public void updateStartIcon(String newTaskStatus) {
        if (TextUtils.equals("1", AccountManager.getInstance(getContext()).getFresh()) && TextUtils.equals(String.valueOf(1), newTaskStatus)) {
            startView.setImageResource(R.drawable.ic_auction_seat_red_package);
        } else {
            startView.setImageResource(R.drawable.ic_auction_start);
        }
    }

    /**
     * Used while an auction runs. Mic holders get the delay and time controls plus a deal or end
     * icon (deal when hasBidder is set). Off mic, only the auctioned user gets that icon and
     * everyone else gets the support icon. This method never hides the two controls.
     */
    private void updateStartButton() {
        if (ChatRoomState.getInstance().isOnMic()) {
            delayTimeView.setVisibility(View.VISIBLE);
            setTimeView.setVisibility(View.VISIBLE);
            startView.setImageResource(hasBidder ? R.drawable.ic_auction_deal : R.drawable.ic_auction_end);
        } else {
            if (TextUtils.equals(XMParams.getAccountId(), auctionUserId)) {
                startView.setImageResource(hasBidder ? R.drawable.ic_auction_deal : R.drawable.ic_auction_end);
            } else {
                startView.setImageResource(R.drawable.ic_auction_support);
            }
        }
    }

    /**
     * Clears every slot first so slots past the list's end return to the placeholder. Slot i is
     * then filled from bidder i, so the list is expected to hold at most three entries, one per
     * view.
     */
    private void refreshTopBidders(List<AuctionUserInfo> bidders, String giftCover) {
        resetTopBidders();
        for (int i = 0; i < bidders.size(); i++) {
            AuctionUserInfo bid = bidders.get(i);
            String name = bid.getNickName();
            String head = bid.getHeadImg();
            String giftNum = bid.getGiftNum();
            String accId = bid.getAccId();
            TextView nameView = top1NameViews.get(i);
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
            // A filled name drops the 9 dp placeholder margin so it sits higher, making room for
            // the gift row.
            relativeLayoutParams.topMargin = 0;
            nameView.setTextColor(Color.parseColor("#FFFFFF"));
            nameView.setText(name);
            ImageView giftCoverView = giftCoverViews.get(i);
            giftCoverView.setVisibility(View.VISIBLE);
            // Every slot shows the same cover, which is the snapshot's gift URL passed in by
            // updateAuction.
            ImageLoader.loadFitImage(getContext(), giftCoverView, giftCover);
            TextView giftNumView = giftNumViews.get(i);
            giftNumView.setVisibility(View.VISIBLE);
            // Shown as "x" plus the count. A count of "5" becomes "x5".
            giftNumView.setText("x" + giftNum);
            ImageView image = top1AvatarViews.get(i);
            ImageLoader.loadRoundedWithBorder(getContext(), image, head, DensityUtils.dpIntToPx(1), Color.parseColor("#FFFFFF"));
            // The avatar click carries this bidder's account id.
            image.setOnClickListener(new AuctionUrlClickListener(this, accId));
            ImageView rank = top1RankViews.get(i);
            rank.setImageResource(getRankIcon(i, true));
        }
    }

    /**
     * Writes a label followed by the value and colors the value white with a span placed by
     * indexOf. For relation "abc" the text is the five-character label plus "abc", so i is 5,
     * endIndex is 8, and the span covers 5 to 8. A blank relation gives plain "not set" text with
     * no span.
     */
    private void setAuctionContent(AuctionInfo auctionInfo) {
        String relationStr;
        if (StringUtils2.isBlank(auctionInfo.getRelation())) {
            relationStr = "拍卖关系：未设置";
            auctionContentView.setText(relationStr);
        } else {
            relationStr = "拍卖关系：" + auctionInfo.getRelation();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(relationStr);
            int i = relationStr.indexOf(auctionInfo.getRelation());
            int endIndex = i + auctionInfo.getRelation().length();
            if (i >= 0) {
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), i, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            auctionContentView.setText(stringBuilder);
        }
        // Same pattern for the starting price. Its label is four characters, so a value of "100"
        // is colored from 4 to 7.
        if (StringUtils2.isBlank(auctionInfo.getStartPriceContent())) {
            auctionPriceView.setText("起拍价：未设置");
        } else {
            String priceStr = "起拍价：" + auctionInfo.getStartPriceContent();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(priceStr);
            int i = priceStr.indexOf(auctionInfo.getStartPriceContent());
            int endIndex = i + auctionInfo.getStartPriceContent().length();
            if (i >= 0) {
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), i, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            auctionPriceView.setText(stringBuilder);
        }
    }

    /**
     * If the up-mic type is "1": with data on the auction seat, it calls closeRoom with that seat
     * id, otherwise fetchRoomGifts with "". Otherwise it needs LiveInfo and decides by role. In
     * live types 3, 4 and 5, roles "2" and "3" count as seated; in other types only "2" does.
     * Seated users trigger event 124, and others start fetchUserByPosition.
     */
    void handleSeatAction(String type) {
        if (TextUtils.equals("1", ChatRoomState.getInstance().getUpMikeType2())) {
            if (auctionSeat.getData() != null) {
                ChatRoomRequestApi.closeRoom(auctionSeat.getData().getSeatId(), null);
            } else {
                ChatRoomRequestApi.fetchRoomGifts("", null);
            }
        } else {
            final LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            if (liveInfo == null) {
                return;
            }
            final String peopleType = ChatRoomState.getInstance().getRole2();
            boolean onSeat;
            if (TextUtils.equals("3", liveInfo.getLiveType())
                    || TextUtils.equals("5", liveInfo.getLiveType())
                    || TextUtils.equals("4", liveInfo.getLiveType())) {
                onSeat = TextUtils.equals("2", peopleType) || TextUtils.equals("3", peopleType);
            } else {
                onSeat = TextUtils.equals("2", peopleType);
            }
            if (onSeat) {
                EventDispatcher.getInstance().sendEvent(124);
            } else {
                LiveRoomApi.fetchUserByPosition(liveInfo.getId(), "", new AuctionApplyCallback2(this));
            }
        }
    }

    /**
     * Reports event "183", then fetches the auction record. What follows depends on
     * AuctionResultCallback.
     */
    private void startAuction() {
        ViewReporter.reportDetailed("183", 1, "", "", null);
        AuctionApi.fetchAuctionRecord(ChatRoomState.getInstance().getLiveId(), new AuctionResultCallback(this));
    }

    /**
     * The builder's cancel slot carries the "confirm" label, the purple color and
     * MasterAuctionDialogCallback, which performs the switch. The confirm slot carries the
     * "cancel" label and only dismisses. Any exception while building is printed and swallowed, so
     * no dialog appears.
     */
    private void showEndAuctionDialog() {
        try {
            CommonDialog.Builder builder = DialogFactory.createCommonBuilder(getContext());
            builder.setSpannableText("确定要结束拍卖吗？");
            builder.setCancelText("确定");
            builder.setCancelColor(Color.parseColor("#8D57FC"));
            builder.setConfirmText("取消");
            builder.setConfirmColor(Color.parseColor("#333333"));
            builder.setCancelListener(new MasterAuctionDialogCallback(this));
            builder.setConfirmListener(new AuctionDismissListener(this));
            builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only binds and shows views. Views for positions whose seat is missing keep their previous
     * content.
     */
    @Override
    public void clearSeats() {
        // The seat map is filled on the first clear and reused after that.
        if (seatsById.size() == 0) {
            // If the map is still empty after this call, the next call fetches it again.
            seatsById = getSeatsMap();
        }
        int i = 0;
        // Keys come in seat order, and that order alone decides which view a seat goes to.
        Iterator iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Seat seat = seatsById.get(key);
            if (seat == null) {
                i++;
                continue;
            }
            // i counts positions in order. 0 is the host seat, bound as -1; 1 is the auction seat,
            // bound as 0; 2 to 8 are the regular seats, bound as 1 to 7. Anything past the ninth
            // is ignored. A missing seat still advances i, so later seats keep their own views.
            switch (i) {
                case 0:
                    if (compereSeat != null) {
                        compereSeat.bindSeat(-1, seat);
                        compereSeat.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (auctionSeat != null) {
                        auctionSeat.bindSeat(0, seat);
                        auctionSeat.setVisibility(View.VISIBLE);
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
            i++;
        }
    }

    /**
     * Runs only when both the seat map and the room's seat id list are non-empty. Each position's
     * view gets updateSeatView with the incoming seat and that position's mapped seat. Positions
     * past the ninth are ignored.
     */
    @Override
    public void setSeat(Seat seat, boolean addRemove) {
        if (seatsById.size() > 0 && ChatRoomState.getInstance().getSeatIds().size() > 0) {
            int i = 0;
            Iterator iterator = getPositionIterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // A null key is skipped without advancing i, so it does not use up a view. This
                // differs from clearSeats, where a missing seat does use up its position.
                if (key == null) {
                    continue;
                }
                Seat newSeat = seatsById.get(key);
                switch (i) {
                    case 0:
                        // These local names are offset from the fields they hold: local seatView2
                        // holds compereSeat, local seatView5 holds the field seatView2, and so on
                        // up to local seatView10 holding seatView7.
                        AbstractSeatView seatView2 = this.compereSeat;
                        updateSeatView(seat, newSeat, seatView2, addRemove);
                        break;
                    case 1:
                        AbstractSeatView seatView3 = this.auctionSeat;
                        updateSeatView(seat, newSeat, seatView3, addRemove);
                        break;
                    case 2:
                        AbstractSeatView seatView4 = this.seatView1;
                        updateSeatView(seat, newSeat, seatView4, addRemove);
                        break;
                    case 3:
                        AbstractSeatView seatView5 = this.seatView2;
                        updateSeatView(seat, newSeat, seatView5, addRemove);
                        break;
                    case 4:
                        AbstractSeatView seatView6 = this.seatView3;
                        updateSeatView(seat, newSeat, seatView6, addRemove);
                        break;
                    case 5:
                        AbstractSeatView seatView7 = this.seatView4;
                        updateSeatView(seat, newSeat, seatView7, addRemove);
                        break;
                    case 6:
                        AbstractSeatView seatView8 = this.seatView5;
                        updateSeatView(seat, newSeat, seatView8, addRemove);
                        break;
                    case 7:
                        AbstractSeatView seatView9 = this.seatView6;
                        updateSeatView(seat, newSeat, seatView9, addRemove);
                        break;
                    case 8:
                        AbstractSeatView seatView10 = this.seatView7;
                        updateSeatView(seat, newSeat, seatView10, addRemove);
                        break;
                    default:
                        break;
                }
                i++;
            }
        }
    }

    /**
     * Rebinds only the positions whose key is in userIds, while i advances for every key so
     * positions stay aligned. With keys [a, b, c] and userIds [c], i is 2 at c, so seatView1 is
     * bound with index 1. Empty input, or an empty room seat id list, does nothing.
     */
    @Override
    public void setSeatUserIds(List<String> userIds) {
        if (userIds == null || userIds.size() == 0) {
            return;
        }
        if (ChatRoomState.getInstance().getSeatIds().size() == 0) {
            return;
        }
        int i = 0;
        Iterator iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (userIds.contains(key)) {
                // A listed key whose seat is missing is skipped, but i still advances.
                Seat seat = seatsById.get(key);
                // A listed key whose seat is missing is skipped, but i still advances, as it does
                // for keys that are not listed.
                if (seat == null) {
                    i++;
                    continue;
                }
                switch (i) {
                    case 0:
                        if (compereSeat != null) {
                            compereSeat.bindSeat(-1, seat);
                            compereSeat.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (auctionSeat != null) {
                            auctionSeat.bindSeat(0, seat);
                            auctionSeat.setVisibility(View.VISIBLE);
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
            i++;
        }

    }

    /**
     * Collects the seat ids of the non-null seats and rebinds only those positions. With seats
     * {s1, null}, only s1's id is passed on.
     */
    @Override
    public void addSeats(Seat... seats) {
        if (seats == null || seats.length == 0) {
            return;
        }
        List<String> userIds = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                userIds.add(seat.getSeatId());
            }
        }
        setSeatUserIds(userIds);
    }

    /**
     * The base is an elapsedRealtime target, so countdownTime is in milliseconds. For example,
     * 30000 at elapsed time 100000 gives base 130000. A value of zero or less leaves the timer as
     * it is. The listener is replaced on every call.
     */
    public void startCountdown(long countdownTime) {
        if (countdownTime <= 0) {
            return;
        }
        auctionTimer.setBase(countdownTime + SystemClock.elapsedRealtime());
        auctionTimer.setCountDown(true);
        auctionTimer.setDouble(true);
        auctionTimer.setTimerListener(new AuctionTimerTextColor(this));
        auctionTimer.start();
    }

    /**
     * A blank svgaUrl does nothing and leaves effectPlaying unchanged. Otherwise it shows the
     * view, stops any running animation, installs the completion callback, marks playback as
     * started, and loads asynchronously, handing headUrl to the load callback.
     */
    void playBidEffect(String headUrl, String svgaUrl) {
        if (!StringUtils2.isBlank(svgaUrl)) {
            if (effectSvgaView.getVisibility() == View.GONE) {
                effectSvgaView.setVisibility(View.VISIBLE);
            }
            effectSvgaView.stopAnimation(true);
            effectSvgaView.setCallback(new AuctionEffectCallback2(this));
            effectPlaying = true;
            SVGALoader.loadWithDefaultCache(svgaUrl, new AuctionSvgaCallback(this, headUrl));
        }
    }

    /**
     * Wraps non-blank text as a live notice built from the current LiveInfo and passes it to
     * roomBridge. The message is dropped when the text is blank or there is no bridge.
     */
    private void showNoticeMessage(String noticeText) {
        if (!StringUtils2.isBlank(noticeText)) {
            MessageInfo messageInfo = LiveMessageHelper.buildLiveNotice(ChatRoomState.getInstance().getLiveInfo(), noticeText);
            if (roomBridge != null) {
                roomBridge.onMessageReceived(messageInfo);
            }
        }
    }

    public void updateAuction(AuctionInfo auctionInfo) {
        // Only strictly older snapshots are rejected. With lastTimestamp 200, a snapshot at 150 is
        // dropped and one at 200 is processed again.
        if (lastTimestamp > 0 && lastTimestamp > auctionInfo.getTimestamp()) {
            return;
        }
        giftName = auctionInfo.getGiftName();
        giftUrl = auctionInfo.getGiftUrl();
        giftPrice = auctionInfo.getGiftPrice();
        lastGiftNum = auctionInfo.getLastGiftNum();
        firstBid = auctionInfo.isFirstBid();
        // The open dialog is refreshed before the status and user fields change, so it reads the
        // new snapshot directly.
        if (auctionDialog != null && auctionDialog.isShowing()) {
            auctionDialog.showAuctionInfo(auctionInfo, auctionInfo.isFirstBid());
        }
        lastTimestamp = auctionInfo.getTimestamp();
        auctionStatus = auctionInfo.getAuctionStatus();
        auctionUserId = auctionInfo.getAuctionAccid();
        auctionHeadImg = auctionInfo.getAuctionHeadImg();
        List<AuctionUserInfo> bidders = auctionInfo.getBidList();
        // Assumes getBidList is non-null. An empty list clears all three slots.
        hasBidder = !bidders.isEmpty();
        refreshTopBidders(bidders, auctionInfo.getGiftUrl());
        setAuctionContent(auctionInfo);
        // Time settings only apply to a running auction, so the dialog closes on any other status.
        if (!TextUtils.equals("1", auctionStatus)) {
            if (timeSettingDialog != null && timeSettingDialog.isShowing()) {
                timeSettingDialog.dismiss();
            }
        }
        if (TextUtils.equals("0", auctionStatus) || StringUtils2.isBlank(auctionStatus)) {
            //未开始拍卖
            updateStartIcon(taskStatus);
            auctionStatusView.setText("竞拍未开始");
            auctionStatusView.setVisibility(View.VISIBLE);
            auctionTimer.setVisibility(View.GONE);
            delayTimeView.setVisibility(View.GONE);
            setTimeView.setVisibility(View.GONE);
            effectPlaying = false;
            hasBidder = false;
            batchNo = "";
            auctionTimer.stop();
        } else if (TextUtils.equals("1", auctionStatus)) {
            // The batch is submitted once per auction, and only when the viewer's own seat is the
            // auction seat. After that, a non-empty batchNo blocks repeat calls until an end or
            // idle state clears it.
            Seat mySeat = ChatRoomState.getInstance().getMySeat();
            if (mySeat != null && auctionSeat.getData() != null && TextUtils.equals(auctionSeat.getData().getSeatId(), mySeat.getSeatId())) {
                if (TextUtils.isEmpty(batchNo)) {
                    batchNo = auctionInfo.getBatchNo();
                    LiveRoomApi.submitBatch(ChatRoomState.getInstance().getLiveId(), batchNo);
                }
            }
            auctionStatusView.setVisibility(View.GONE);
            // Infinite time only hides the timer. The countdown below still starts if
            // countdownTime is positive.
            if (auctionInfo.isInfiniteTime()) {
                auctionTimer.setVisibility(View.GONE);
            } else {
                auctionTimer.setVisibility(View.VISIBLE);
            }
            startCountdown(auctionInfo.getCountdownTime());
            updateStartButton();
            AuctionEffect auctionEffect = auctionInfo.getAuctionEffect();
            // Only effects from other accounts' bids play; the viewer's own last bid is skipped.
            // While an effect is playing, the new one is queued instead of interrupting it.
            if (auctionEffect != null && !TextUtils.equals(AccountManager.getInstance(getContext()).getAccid(), auctionEffect.getLastBidAccId())) {
                if (effectPlaying) {
                    effectQueue.add(auctionEffect);
                } else {
                    playBidEffect(auctionEffect.getBidHeadImg(), auctionEffect.getBidEffectUrl());
                }
            }
        } else if (TextUtils.equals("2", auctionStatus)) {
            updateStartIcon(taskStatus);
            auctionStatusView.setText("竞拍未开始");
            auctionStatusView.setVisibility(View.VISIBLE);
            auctionTimer.setVisibility(View.GONE);
            auctionTimer.stop();
            delayTimeView.setVisibility(View.GONE);
            setTimeView.setVisibility(View.GONE);
            List<AuctionUserInfo> result = auctionInfo.getResultList();
            // The success dialog needs at least two entries. Entries 0 and 1 are shown together,
            // and entry 1 is the one compared with the current account id.
            if (result != null && result.size() > 1) {
                AuctionSuccessDialog successDialog = new AuctionSuccessDialog(getContext());
                successDialog.showSuccess(result.get(0), result.get(1));
                AccountManager.getInstance(activity).setFresh("0");
                if (ChatRoomState.getInstance().isMicMuted()) {
                    if (TextUtils.equals(XMParams.getAccountId(), result.get(1).getAccId())) {
                        FindMasterManager.getInstance().checkMasterInfo();
                    }
                }
            }
            showNoticeMessage(auctionInfo.getTips());
            // Rewriting the status to "0" makes the next start click begin a new auction and makes
            // isAuctionRunning return false.
            auctionStatus = "0";
            effectQueue.clear();
            effectPlaying = false;
            hasBidder = false;
            batchNo = "";
        } else if (TextUtils.equals("3", auctionStatus)) {
            auctionStatus = "0";
            effectQueue.clear();
            effectPlaying = false;
            hasBidder = false;
            batchNo = "";
            updateStartIcon(taskStatus);
            auctionStatusView.setText("竞拍未开始");
            auctionStatusView.setVisibility(View.VISIBLE);
            auctionTimer.setVisibility(View.GONE);
            auctionTimer.stop();
            delayTimeView.setVisibility(View.GONE);
            setTimeView.setVisibility(View.GONE);
            showNoticeMessage(auctionInfo.getTips());
        }
    }

    /**
     * Before the host's switch of the auction state (MasterAuctionDialogCallback) the countdown
     * stops; the refresh that follows the answer shows the new state.
     */
    void prepareSwitchAuction() {
        auctionTimer.stop();
    }

    /**
     * Sends the ignore request for userId. Any UI change is left to AuctionIgnoreCallback.
     */
    public void ignoreAuction(String userId) {
        ChatRoomRequestApi.ignoreBid(userId, new AuctionIgnoreCallback(this));
    }

    public boolean isOwnerSeat(String userId) {
        // True only when userId equals the auction seat's seat id and someone has bid. The auction
        // seat must already hold data.
        return TextUtils.equals(userId, auctionSeat.getData().getSeatId()) && hasBidder;
    }

    @Override
    public void resetRoom() {
        // Slides the whole layout in from one screen width to the left, over 450 ms, with an
        // overshoot of tension 1.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(this, "translationX", -ScreenUtils.getScreenWidth(getContext()), 0);
        mAnimator.setInterpolator(new OvershootInterpolator(1));
        mAnimator.setDuration(450);
        mAnimator.start();
    }

    @Override
    public SeatView2 getSeatView(int index) {
        // Indices follow seatViews order: 0 is the host, 1 the auction seat, 2 to 8 the regular
        // seats. An index past the end gives null, and a non-negative index is expected.
        if (seatViews.size() > index) {
            return seatViews.get(index);
        }
        return null;
    }

    @Override
    public Seat getSeat(int index) {
        // Same index rules as getSeatView, returning that view's bound seat.
        if (seatViews.size() > index) {
            return seatViews.get(index).getData();
        }
        return null;
    }

    public boolean isAuctionRunning() {
        return TextUtils.equals("1", auctionStatus);
    }

    @Override
    public synchronized void destroy() {
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).destroy();
        }
        auctionTimer.stop();
        lastTimestamp = 0;
        tipsView.removeCallbacks(hideTipsRunnable);
        ViewGroup deco = activity.findViewById(android.R.id.content);
        if (deco != null) deco.removeView(effectSvgaView);
    }

    public void showTipsForSeat(int position) {
        // Position 0 checks the auction seat, which must hold data, and shows the tip only to its
        // own user. Position 7 hides the tip, cancels its timer and dims the countdown to 60%
        // white. Any position refreshes the start button while an auction runs.
        if (position == 0) {
            Seat seat = auctionSeat.getData();
            if (!seat.isNoUser() && TextUtils.equals(XMParams.getAccountId(), seat.getUser().getAccId())) {
                tipsView.setVisibility(View.VISIBLE);
                // Shown only when the current account id matches the user on the auction seat, and
                // hidden again after 5000 ms. The seat data must not be null.
                tipsView.postDelayed(hideTipsRunnable, 5000);
            }
        } else if (position == 7) {
            tipsView.setVisibility(View.GONE);
            tipsView.removeCallbacks(hideTipsRunnable);
            auctionTimer.setTextColor(Color.parseColor("#99FFFFFF"));
        }
        if (TextUtils.equals("1", auctionStatus)) {
            updateStartButton();
        }
    }

    /**
     * Hides tipsView. It is posted by showTipsForSeat and removed there for position 7 and in
     * destroy.
     */
    private final Runnable hideTipsRunnable = new AuctionHideTask(this);

    @Override
    public void showLoading() {
        // Does nothing once the activity is gone. The dialog is created once and reused, and on
        // creation show runs twice in a row.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(getContext());
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Also a no-op once the activity is gone, and when no dialog is showing.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        // Screen coordinates of each avatar's center, in seatViews order. An avatar at (100, 200)
        // measuring 60x60 gives (130, 230). Odd sizes truncate: a width of 61 adds 30.
        ArrayList<int[]> positions = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] location = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(location);
            location[0] = location[0] + seatView.getAvatar().getMeasuredWidth() / 2;
            location[1] = location[1] + seatView.getAvatar().getMeasuredHeight() / 2;
            positions.add(location);
        }
        return positions;
    }

    @Override
    public ArrayList<int[]> getItemPositions() {
        // Screen coordinates of each avatar's top-left corner, in seatViews order.
        ArrayList<int[]> positions = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] location = new int[2];
            seatViews.get(i).getAvatar().getLocationOnScreen(location);
            positions.add(location);
        }
        return positions;
    }

    @Override
    protected void initViews() {
        // The cast requires an Activity context. Everything below depends on these finds, and
        // refreshAuction at the end starts the first data load.
        activity = (Activity) getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seats_layout_master_auction, this, true);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        View topView = findViewById(R.id.viewTop);
        View leftView = findViewById(R.id.viewLeft);
        View rightView = findViewById(R.id.viewRight);
        auctionContentView = findViewById(R.id.tv_auction_content);
        auctionPriceView = findViewById(R.id.tv_auction_price);
        startView = findViewById(R.id.iv_auction_start);
        auctionStatusView = findViewById(R.id.tv_auction_status);
        delayTimeView = findViewById(R.id.tv_auction_delay_time);
        setTimeView = findViewById(R.id.iv_setting_time);
        auctionTimer = findViewById(R.id.tv_chronometer);
        tipsView = findViewById(R.id.iv_auction_tips);
        auctionTimer.setLeftTitle(true);
        delayTimeView.setText(ResourceUtils.getFormattedString(R.string.audio_room_auction_delay, 60));
        // Must follow the activity assignment above, since the effect view attaches to that
        // activity's content root.
        initEffectView();

        TextView top1NameView = findViewById(R.id.tv_auction_top_1);
        TextView top2NameView = findViewById(R.id.tv_auction_top_2);
        TextView top3NameView = findViewById(R.id.tv_auction_top_3);
        ImageView top1AvatarView = findViewById(R.id.iv_auction_top_avatar_1);
        ImageView top2AvatarView = findViewById(R.id.iv_auction_top_avatar_2);
        ImageView top3AvatarView = findViewById(R.id.iv_auction_top_avatar_3);
        ImageView top1RankView = findViewById(R.id.iv_auction_top_1);
        ImageView top2RankView = findViewById(R.id.iv_auction_top_2);
        ImageView top3RankView = findViewById(R.id.iv_auction_top_3);
        ImageView giftCoverImageView1 = findViewById(R.id.iv_gift_cover_1);
        ImageView giftCoverImageView2 = findViewById(R.id.iv_gift_cover_2);
        ImageView giftCoverImageView3 = findViewById(R.id.iv_gift_cover_3);
        TextView giftNumView1 = findViewById(R.id.tv_gift_top_num_1);
        TextView giftNumView2 = findViewById(R.id.tv_gift_top_num_2);
        TextView giftNumView3 = findViewById(R.id.tv_gift_top_num_3);
        // Created before refreshAuction so an incoming snapshot can queue effects.
        effectQueue = new ConcurrentLinkedQueue<>();

        giftCoverViews = new ArrayList<>();
        giftCoverViews.add(giftCoverImageView1);
        giftCoverViews.add(giftCoverImageView2);
        giftCoverViews.add(giftCoverImageView3);

        giftNumViews = new ArrayList<>();
        giftNumViews.add(giftNumView1);
        giftNumViews.add(giftNumView2);
        giftNumViews.add(giftNumView3);

        top1NameViews = new ArrayList<>();
        top1NameViews.add(top1NameView);
        top1NameViews.add(top2NameView);
        top1NameViews.add(top3NameView);

        top1AvatarViews = new ArrayList<>();
        top1AvatarViews.add(top1AvatarView);
        top1AvatarViews.add(top2AvatarView);
        top1AvatarViews.add(top3AvatarView);

        top1RankViews = new ArrayList<>();
        top1RankViews.add(top1RankView);
        top1RankViews.add(top2RankView);
        top1RankViews.add(top3RankView);

        //主持人座位
        compereSeat = findViewById(R.id.seatCompere);
        //拍卖座位
        auctionSeat = findViewById(R.id.seatAuction);
        //普通座位
        seatView1 = findViewById(R.id.seatView1);
        seatView2 = findViewById(R.id.seatView2);
        seatView3 = findViewById(R.id.seatView3);
        seatView4 = findViewById(R.id.seatView4);
        seatView5 = findViewById(R.id.seatView5);
        seatView6 = findViewById(R.id.seatView6);
        seatView7 = findViewById(R.id.seatView7);
        // This insertion order defines the indices used by getSeatView, getSeat, the position
        // lists and the click listeners.
        seatViews.add(compereSeat);
        seatViews.add(auctionSeat);
        seatViews.add(seatView1);
        seatViews.add(seatView2);
        seatViews.add(seatView3);
        seatViews.add(seatView4);
        seatViews.add(seatView5);
        seatViews.add(seatView6);
        seatViews.add(seatView7);

        int rp = DensityUtils.dpIntToPx(10);
        int padding = DensityUtils.dpIntToPx(20);

        //设置背景 顶部
        GradientDrawable topGrd = DrawableUtils.createGradient(
                new float[]{rp, rp, rp, rp, 0, 0, 0, 0},
                new int[]{0xC2704CFF, 0xC2704CFF},
                GradientDrawable.Orientation.LEFT_RIGHT);
        topView.setBackground(topGrd);

        //设置背景 拍卖块
        GradientDrawable bg1 = DrawableUtils.createGradient(rp,
                new int[]{0xFF9274FF, 0xFF7E5BFF}, GradientDrawable.Orientation.TOP_BOTTOM);
        leftView.setBackground(bg1);

        //设置背景 右侧块
        GradientDrawable bg2 = DrawableUtils.createStrokeGradient(
                new float[]{0, 0, rp, rp, rp, rp, 0, 0},
                new int[]{0xFF9333FC, 0xFF5E44FF}, "#A75BFC",
                DensityUtils.dpToPx(1.5f), GradientDrawable.Orientation.TOP_BOTTOM);
        rightView.setBackground(bg2);

        //主持人座位宽度
        ViewGroup.LayoutParams compereLP = compereSeat.getLayoutParams();
        // Sizes are derived from the screen width minus 20 dp. On a 1080 px screen at density 3,
        // the host seat is (1080 - 60) / 3 = 340, the left block (1080 - 60) / 2 = 510, the right
        // block 510 + 30 = 540 aligned right, and the auction seat 510.
        compereLP.width = (screenWidth - padding) / 3;

        //拍卖区块宽度
        ViewGroup.LayoutParams leftParams = leftView.getLayoutParams();
        leftParams.width = (screenWidth - padding) / 2;

        //右侧区块宽度
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
        rightParams.width = leftParams.width + rp;
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        android.view.ViewGroup.LayoutParams lp = auctionSeat.getLayoutParams();
        lp.width = leftParams.width;

        GradientDrawable auctionContentDrawable = DrawableUtils.createSolidRounded(0x1AFFFFFF, DensityUtils.dpIntToPx(11));
        auctionContentView.setBackground(auctionContentDrawable);

        GradientDrawable auctionPriceDrawable = DrawableUtils.createSolidRounded(0x1AFFFFFF, DensityUtils.dpIntToPx(11));
        auctionPriceView.setBackground(auctionPriceDrawable);
        delayTimeView.setOnClickListener(this);
        setTimeView.setOnClickListener(this);
        startView.setOnClickListener(this);

        refreshAuction();
    }

    @Override
    public void onClick(View v) {
        // The delay control shows the loading dialog and then calls cancelAuction. Closing the
        // dialog is left to MasterRefreshCallback.
        TrackMethodHook.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_setting_time) {
            //设置拍卖时间
            timeSettingDialog = new AuctionTimeSettingDialog(getContext());
            timeSettingDialog.show();
        } else if (viewId == R.id.tv_auction_delay_time) {
            //延时拍卖
            showLoading();
            AuctionApi.cancelAuction(ChatRoomState.getInstance().getLiveId(), new MasterRefreshCallback(this));
        } else if (viewId == R.id.iv_auction_start) {
            // Idle or blank status starts an auction. A running auction opens the end dialog for
            // mic holders and for the auctioned user. Every other case, including other viewers
            // during an auction, fetches the balance to support a bid.
            if (TextUtils.equals("0", auctionStatus) || StringUtils2.isBlank(auctionStatus)) {
                //开启拍卖
                startAuction();
            } else if (TextUtils.equals("1", auctionStatus)
                    && (ChatRoomState.getInstance().isOnMic() || TextUtils.equals(XMParams.getAccountId(), auctionUserId))) {
                //结束拍卖
                showEndAuctionDialog();
            } else {
                //助力拍卖
                BalanceManager.getInstance().fetchBalance(new MasterPriceListener(this));
            }
        }
    }

    @Override
    public synchronized void setOnItemClickListener(OnSeatClickListener clickListener) {
        // The listener is also kept locally. Null removes every seat's click listener; otherwise
        // each seat gets one carrying its seatViews index.
        super.setOnItemClickListener(clickListener);
        itemClickListener = clickListener;
        if (clickListener == null) {
            for (int i = 0; i < seatViews.size(); i++) {
                seatViews.get(i).setOnClickListener(null);
            }
        } else {
            for (int i = 0; i < seatViews.size(); i++) {
                AbstractSeatView seatView = seatViews.get(i);
                seatView.setOnClickListener(new MasterAuctionSeatClickListener(this, clickListener, seatView, i));
            }
        }
    }

    @Override
    public synchronized void setOnItemChildViewClickListener(OnSeatItemClickListener childViewClickListener) {
        // Only stored here; nothing in this class calls it.
        itemChildClickListener = childViewClickListener;
    }

    public void refreshTaskStatus() {
        // Fetches task "903" only for viewers who are not seated and whose fresh flag is "1". The
        // result reaches AuctionBidTypeCallback.
        if (!ChatRoomState.getInstance().isSeated()) {
            if (TextUtils.equals("1", AccountManager.getInstance(getContext()).getFresh())) {
                final String liveId = ChatRoomState.getInstance().getLiveId();
                RoomTaskApi.fetchTaskStatus(ChatRoomState.getInstance().getRoomId2(), liveId, ChatRoomState.getInstance().getSubLiveType2(), "903", new AuctionBidTypeCallback(this));
            }
        }
    }

    public void refreshAuction() {
        // Task status is requested first, then the auction snapshot, which arrives through
        // AuctionInfoCallback2.
        refreshTaskStatus();
        AuctionApi.fetchAuctionInfo(ChatRoomState.getInstance().getLiveId(), new AuctionInfoCallback2(this));
    }

    public void showNoMicDialog() {
        // As in the end dialog, the cancel slot carries the "confirm" label and
        // AuctionDialogConfirmListener, and the confirm slot carries the hesitate label and only
        // dismisses. Any exception while building is printed and swallowed.
        try {
            CommonDialog.Builder builder = DialogFactory.createCommonBuilder(activity);
            builder.setSpannableText("当前有用户出价，下麦后本场拍卖将会失败");
            builder.setCancelText("确定");
            builder.setCancelColor(Color.parseColor("#8D57FC"));
            builder.setConfirmText("我再想想");
            builder.setConfirmColor(Color.parseColor("#333333"));
            builder.setCancelListener(new AuctionDialogConfirmListener(this));
            builder.setConfirmListener(new DialogDismissListener2(this));
            builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseSeat() {
        handleSeatAction("0");
    }

    public void setTaskStatus(String taskStatus) {
        // Only stores the value. The start icon picks it up on the next idle or end snapshot in
        // updateAuction.
        this.taskStatus = taskStatus;
    }
}
