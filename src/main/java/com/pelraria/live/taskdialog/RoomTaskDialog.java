/*
 * Shows the live-room task popup and its red-packet reward. showTask stores the room, source and
 * task, picks the countdown, danmu or seat panel from the task type, sets the follow row,
 * refreshes the coin balance and then shows the dialog. Tapping the open icon spins it and
 * requests the reward; RewardCallback and RewardDelayRunnable route the result to showReward,
 * which swaps in the reward panel and passes the next task to the listener. Package-private fields
 * are shared with the helper listeners in this package, and the dialog observes dispatcher events
 * only between show and dismiss.
 */
package com.pelraria.live.taskdialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.cache.BalanceManager;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.live.task.net.RoomTaskApi;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.dialog.PayWebviewDialog;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.task.bean.RoomRewardBean;
import com.pelraria.busniess.live.task.bean.RoomTaskBean;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.mine.view.widget.CircleProgress;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

/**
 * 直播间任务
 */
public class RoomTaskDialog extends BaseDialog implements Observer, View.OnClickListener {

    /**
     * Host activity; its state decides whether loading dialogs appear, whether late callbacks act
     * and whether show runs.
     */
    Activity activity;
    /**
     * Receives the next task after a reward, or null when the reward request fails with code 1099.
     */
    RoomTaskListener listener;
    private LoadingDialog loadingDialog;
    /**
     * Current task, set by showTask; that method must run before any show*Task method or the open
     * click, because they all read this field.
     */
    RoomTaskBean task;
    /**
     * Coin balance used in the gift affordability check. It is seeded from the cached balance and
     * then overwritten by CoinCountListener.
     */
    int coinCount;
    /**
     * Last reward shown; null until showReward runs, and the send-gift click does nothing while it
     * is null.
     */
    private RoomRewardBean rewardBean;
    private String roomId;
    private String extraId;
    private String sourceType;
    private RelativeLayout taskLayout;
    private LinearLayout titleLayout;
    TextView taskContent;
    private LinearLayout upperSeatLayout;
    private TextView upperSeatText;
    private LinearLayout sendDanmuLayout;
    private TextView sendDanmuText;
    RelativeLayout countDownLayout;
    CircleProgress progressView;
    TextView countDownText;
    ImageView openIcon;
    LinearLayout followLayout;
    private TextView followText;
    private RelativeLayout rewardLayout;
    private LinearLayout rewardContentLayout;
    private TextView coinNumText;
    private LinearLayout recommendLayout;
    private ImageView recommendGiftIcon;
    private TextView giftPriceText;
    private TextView sendGiftText;
    private ImageView closeIcon;
    /**
     * Created with the dialog on the main looper; message 0 is the only message used, one per
     * countdown tick.
     */
    Handler countdownHandler = new CountdownHandler(this, Looper.getMainLooper());

    /**
     * Seconds left in the watch task, seeded from showTask's remain and decremented by
     * CountdownHandler down to 0.
     */
    int countdown;

    /**
     * Views are built immediately, so the show methods can be called right after construction. The
     * show and dismiss listeners tie observer registration and countdown cleanup to the dialog's
     * visibility.
     */
    public RoomTaskDialog(@NonNull Activity context) {
        super(context, R.style.common_dialog);
        this.activity = context;
        initViews();
        setOnShowListener(new DialogShowListener(this));
        setOnDismissListener(new DialogDismissListener(this));
    }

    /**
     * Picks the payment package by room type, checked in the order one, four, five, three, two,
     * six. The first match wins, and an unmatched room passes an empty id. The charge page opens
     * for the current account.
     */
    private void showChargeDialog() {
        String packageId = ChatRoomState.getInstance().isTypeOneLive() ? "12000" : ChatRoomState.getInstance().isTypeFourLive() ? "12001" : ChatRoomState.getInstance().isTypeFiveLive() ? "12002" : ChatRoomState.getInstance().isTypeThreeLive() ? "12003" : ChatRoomState.getInstance().isTypeTwoLive() ? "12004" : ChatRoomState.getInstance().isTypeSixLive() ? "12005" : "";
        PayWebviewDialog dialog = new PayWebviewDialog(activity);
        dialog.showPay(packageId, AccountManager.getInstance(AppGlobals.getContext()).getAccid());
    }

    /**
     * Without live info it does nothing, not even the loading dialog. Otherwise the anchor's accid
     * fills both the anchor and user ids, and the source code depends on whether the room is type
     * six.
     */
    private void requestFollow() {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo == null) {
            return;
        }
        showLoading();
        ReqParamsFollowBean reqParamsBean = new ReqParamsFollowBean();
        reqParamsBean.setAnchorAccid(liveInfo.getAccId());
        reqParamsBean.setRoomBatch(liveInfo.getId());
        reqParamsBean.setRoomId(liveInfo.getRoomId());
        reqParamsBean.setSource(ChatRoomState.getInstance().isTypeSixLive() ? FriendsCodes.codeTwo : FriendsCodes.altDefaultCode);
        reqParamsBean.setUserId(liveInfo.getAccId());
        FriendsApi.follow(reqParamsBean, new FollowResultListener(this));
    }

    /**
     * Unlike requestFollow, there is no live info check; the family group id comes straight from
     * room state.
     */
    private void requestFamilyFollow() {
        showLoading();
        LiveRoomApi.switchFamilyLive(true, ChatRoomState.getInstance().getFamilyGroupId2(), new FamilyFollowListener(this));
    }

    /**
     * 注册金币数量监听
     */
    private void registerCoinObserver() {
        // The cached gold balance is used at once, so the gift check has a value before the fetch
        // callback replaces it.
        coinCount = BalanceManager.getInstance().getGoldBalance();
        BalanceManager.getInstance().fetchBalance(new CoinCountListener(this));
    }

    /**
     * 发送礼物的埋点code
     */
    private String getSendGiftTrackCode() {
        // Type checks run in order and the first match wins. Types three and five share a code,
        // and other rooms get an empty code.
        if (ChatRoomState.getInstance().isTypeOneLive()) {
            return "77";
        }
        if (ChatRoomState.getInstance().isTypeFourLive()) {
            return "80";
        }
        if (ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFiveLive()) {
            return "82";
        }
        if (ChatRoomState.getInstance().isTypeTwoLive()) {
            return "84";
        }
        return "";
    }

    /**
     * 上麦的埋点code
     */
    private String getUpperSeatTrackCode() {
        // Any source other than "9", or juvenile mode being off, gives the default code. Only
        // source "9" in juvenile mode goes on to the room-type checks, which return an empty code
        // when none match.
        if (!TextUtils.equals(sourceType, "9") || !JuvenileModeHelper.isJuvenileMode()) {
            return "121";
        }
        if (ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFiveLive()) {
            return "191";
        }
        if (ChatRoomState.getInstance().isTypeSevenLive() || ChatRoomState.getInstance().isTypeEightLive()) {
            return "190";
        }
        return "";
    }

    /**
     * 初始化view相关
     */
    private void initViews() {
        // Inflated with no parent, then each view is looked up once. The three action buttons get
        // the same yellow gradient and the follow button gets a rounded stroke. Every clickable
        // view uses this dialog as its click listener.
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_room_task, null);
        setContentView(root);
        taskLayout = root.findViewById(R.id.rl_task);
        titleLayout = root.findViewById(R.id.ll_title);
        taskContent = root.findViewById(R.id.tv_task_content);
        upperSeatLayout = root.findViewById(R.id.ll_upper_seat);
        upperSeatText = root.findViewById(R.id.tv_upper_seat);
        upperSeatText.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(23),
                new int[]{Color.parseColor("#FDEF7D"), Color.parseColor("#F5B623")}, GradientDrawable.Orientation.TOP_BOTTOM));
        sendDanmuLayout = root.findViewById(R.id.ll_send_danmu);
        sendDanmuText = root.findViewById(R.id.tv_send_danmu);
        sendDanmuText.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(23),
                new int[]{Color.parseColor("#FDEF7D"), Color.parseColor("#F5B623")}, GradientDrawable.Orientation.TOP_BOTTOM));
        countDownLayout = root.findViewById(R.id.rl_count_down);
        progressView = root.findViewById(R.id.progress);
        countDownText = root.findViewById(R.id.tv_count_down);
        openIcon = root.findViewById(R.id.iv_open);
        followLayout = root.findViewById(R.id.ll_follow);
        followText = root.findViewById(R.id.tv_follow);
        followText.setBackground(DrawableUtils.createStrokedRoundDrawable(Color.parseColor("#FCD980"),
                DensityUtils.dpIntToPx(15), DensityUtils.dpToPx(0.5f)));
        rewardLayout = root.findViewById(R.id.rl_reward);
        rewardContentLayout = root.findViewById(R.id.ll_reward_content);
        coinNumText = root.findViewById(R.id.tv_coin_num);
        recommendLayout = root.findViewById(R.id.ll_reward_recommend);
        recommendGiftIcon = root.findViewById(R.id.iv_recommend_gift);
        recommendGiftIcon.setBackground(DrawableUtils.createRoundDrawable(Color.parseColor("#FF6A59"), DensityUtils.dpIntToPx(10)));
        giftPriceText = root.findViewById(R.id.tv_gift_price);
        sendGiftText = root.findViewById(R.id.tv_send_gift);
        sendGiftText.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(23),
                new int[]{Color.parseColor("#FDEF7D"), Color.parseColor("#F5B623")}, GradientDrawable.Orientation.TOP_BOTTOM));
        closeIcon = root.findViewById(R.id.iv_close);
        upperSeatText.setOnClickListener(this);
        sendDanmuText.setOnClickListener(this);
        followText.setOnClickListener(this);
        openIcon.setOnClickListener(this);
        sendGiftText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    /**
     * 销毁加载框
     */
    public void dismissLoading() {
        // Does nothing when the activity is gone, when no loading dialog was ever created, or when
        // it is already hidden.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示打开红包后的任务或者奖励
     */
    public void showReward(RoomRewardBean data) {
        // A null reward is ignored, leaving the task panel and any earlier stored reward as they
        // were.
        if (data == null) {
            return;
        }
        // Stored so a later send-gift click can attach the recipient and room and forward it.
        this.rewardBean = data;
        taskLayout.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.VISIBLE);
        coinNumText.setText(String.valueOf(data.getGold()));
        GiftEntity gift = data.getGift();
        if (gift != null) {
            ImageLoader.loadImageDefault(recommendGiftIcon, gift.getGiftUrl());
            giftPriceText.setText(gift.getdPrice() + "金币");
        }
        // The listener gets the next task before the reveal animation starts.
        if (listener != null) {
            listener.onTaskReady(data.getNext());
        }
        // The content slides up from 170 dp below its rest position while the recommendation fades
        // in, both over 300 ms.
        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(rewardContentLayout, "translationY",
                DensityUtils.dpIntToPx(170), 0);
        ObjectAnimator recommendAnim = ObjectAnimator.ofFloat(recommendLayout, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(contentAnim).with(recommendAnim);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Stores every argument before any panel method runs, because those methods read task and
     * countdown; remain is the seconds left for a watch task. The follow row is hidden when the
     * user already follows the room or its family, or is in the family. The coin fetch always
     * starts, but the dialog is shown only while the activity is not finishing.
     */
    public void showTask(String roomId, String extra, String source, RoomTaskBean data,
                         int remain, RoomTaskListener listener) {
        this.roomId = roomId;
        this.extraId = extra;
        this.sourceType = source;
        this.task = data;
        this.countdown = remain;
        this.listener = listener;
        // Any other type leaves the panels as they were.
        if (task.getType() == RoomTaskBean.TYPE_WATCH) {
            showCountDownTask();
        } else if (task.getType() == RoomTaskBean.TYPE_DANMU) {
            showSendDanmuTask();
        } else if (task.getType() == RoomTaskBean.TYPE_SEAT) {
            showUpperSeatTask();
        }
        followLayout.setVisibility(ChatRoomState.getInstance().isFollowFamily() || ChatRoomState.getInstance().isFollowed()
                || ChatRoomState.getInstance().isInFamily2() ? View.GONE : View.VISIBLE);
        registerCoinObserver();
        if (!activity.isFinishing()) {
            show();
        }
    }

    /**
     * 显示发弹幕任务
     */
    public void showSendDanmuTask() {
        // All sections are hidden first and then revealed by status. Any other status leaves the
        // text and open icon unchanged.
        taskLayout.setVisibility(View.VISIBLE);
        countDownLayout.setVisibility(View.GONE);
        upperSeatLayout.setVisibility(View.GONE);
        sendDanmuLayout.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.GONE);
        // While in progress, the danmu button is shown and the open icon hidden; when complete
        // they swap, and the text shows the required danmu count.
        if (task.getStatus() == RoomTaskBean.STATUS_ING) {
            taskContent.setText("发一条弹幕，就能抢红包");
            sendDanmuLayout.setVisibility(View.VISIBLE);
            openIcon.setVisibility(View.GONE);
        } else if (task.getStatus() == RoomTaskBean.STATUS_COMPLETE) {
            taskContent.setText("已发" + task.getReqNum() + "条弹幕，立即抢红包");
            sendDanmuLayout.setVisibility(View.GONE);
            openIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        // Creates the loading dialog once and reuses it on later calls; does nothing when the
        // activity is gone.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(activity);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    /**
     * 显示上麦任务
     */
    public void showUpperSeatTask() {
        // Every panel is hidden before the status picks which one to show; any other status leaves
        // the text and icon unchanged.
        taskLayout.setVisibility(View.VISIBLE);
        countDownLayout.setVisibility(View.GONE);
        upperSeatLayout.setVisibility(View.GONE);
        sendDanmuLayout.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.GONE);
        if (task.getStatus() == RoomTaskBean.STATUS_ING) {
            taskContent.setText("上麦成功，就能抢红包");
            upperSeatLayout.setVisibility(View.VISIBLE);
            openIcon.setVisibility(View.GONE);
        } else if (task.getStatus() == RoomTaskBean.STATUS_COMPLETE) {
            taskContent.setText("成功上麦，立即抢红包");
            upperSeatLayout.setVisibility(View.GONE);
            openIcon.setVisibility(View.VISIBLE);
        }
        // A view report is sent each time this panel is shown, whatever the status.
        ViewReporter.reportDetailed(getUpperSeatTrackCode(), 3, "", "", null);
    }

    /**
     * 显示倒计时任务
     */
    public void showCountDownTask() {
        taskLayout.setVisibility(View.VISIBLE);
        countDownLayout.setVisibility(View.GONE);
        upperSeatLayout.setVisibility(View.GONE);
        sendDanmuLayout.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.GONE);
        if (task.getStatus() == RoomTaskBean.STATUS_ING) {
            // Any queued tick is removed first, so calling this again does not start a second
            // countdown chain; the first tick runs at once.
            countdownHandler.removeMessages(0);
            countdownHandler.sendEmptyMessage(0);
            // Elapsed share of the task in degrees; for example, reqNum 60 with 15 seconds left
            // gives 45 / 60 * 360 = 270. The cast happens before the division, so the fraction is
            // not truncated.
            float progress = (float) (task.getReqNum() - countdown) / task.getReqNum() * 360;
            // The duration given covers the whole task in milliseconds, reqNum * 1000, not the
            // time left.
            progressView.setProgressDuration(task.getReqNum() * 1000);
            progressView.setProgressAnimated(progress);
            taskContent.setText("继续观看\n就能领取金币红包");
            countDownLayout.setVisibility(View.VISIBLE);
            openIcon.setVisibility(View.GONE);
        } else if (task.getStatus() == RoomTaskBean.STATUS_COMPLETE) {
            // Same completed text and white span that CountdownHandler sets when a live countdown
            // reaches zero; here the task arrived already complete.
            SpannableString spanStr = new SpannableString("已观看" + task.getReqNum() + "s\n立即抢金币红包");
            spanStr.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#FFFFFF")),
                    3, String.valueOf(task.getReqNum()).length() + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            taskContent.setText(spanStr);
            countDownLayout.setVisibility(View.GONE);
            openIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        String lastCode;
        // Cases that break fall through to dismiss at the end, and cases that return keep the
        // dialog open. The close icon only breaks, so tapping it just dismisses.
        switch (v.getId()) {
            case R.id.iv_close:
                break;
            case R.id.iv_open:
                // The icon spins without end, 720 degrees every 800 ms, and stays unclickable
                // until RewardCallback or RewardDelayRunnable ends the spin and re-enables it.
                ObjectAnimator animator = ObjectAnimator.ofFloat(openIcon, "rotationY", 0, 720);
                animator.setDuration(800);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.start();
                openIcon.setClickable(false);
                RoomTaskApi.fetchRewardPacket(roomId, extraId, sourceType, task.getTaskId(),
                        task.getToken(), new RewardCallback(this, animator));
                return;
            case R.id.tv_follow:
                // Types three and five follow the family instead of the anchor. Both paths keep
                // the dialog open while the result listener hides the follow row.
                if (ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFiveLive()) {
                    requestFamilyFollow();
                } else {
                    requestFollow();
                }
                return;
            case R.id.tv_send_danmu:
                EventDispatcher.getInstance().sendEvent(163);
                break;
            case R.id.tv_send_gift:
                // Without a revealed reward, the click returns and the dialog stays open.
                if (rewardBean != null) {
                    GiftEntity entity = rewardBean.getGift();
                    UserInfoEntity userInfo;
                    // Affordability counts the reward gold on top of the current coins. For
                    // example, 50 coins plus 20 reward gold against a 100-coin gift gives 70 <
                    // 100, so the charge page opens and the dialog stays. A reward with no gift
                    // skips this check.
                    if (entity != null && coinCount + rewardBean.getGold() < StringUtils2.toInt(entity.getdPrice())) {
                        showChargeDialog();
                        return;
                    }
                    // Types six, one and two use the current user's own info and return silently
                    // if it is missing. Other rooms use the first mic user and show a toast when
                    // there is none.
                    if (ChatRoomState.getInstance().isTypeSixLive() || ChatRoomState.getInstance().isTypeOneLive()
                            || ChatRoomState.getInstance().isTypeTwoLive()) {
                        userInfo = ChatRoomState.getInstance().getMyUserInfo();
                        if (userInfo == null) {
                            return;
                        }
                    } else {
                        userInfo = ChatRoomState.getInstance().getFirstMicUser();
                        if (userInfo == null) {
                            UserErrorToaster.showErrorMessage("当前暂无主持人，无法赠送礼物");
                            return;
                        }
                    }
                    rewardBean.setUserInfo(userInfo);
                    rewardBean.setRoomId(roomId);
                    // The reward, now carrying the recipient and room, is dispatched as event 166
                    // before the report and dismissal.
                    EventDispatcher.getInstance().sendEventWithData(166, rewardBean);
                    lastCode = getSendGiftTrackCode();
                    ViewReporter.reportDetailed(lastCode, 1, "", "", null);
                } else {
                    return;
                }
                break;
            case R.id.tv_upper_seat:
                // Event 200 is dispatched, then reported using the same code rule as when the seat
                // panel is shown.
                EventDispatcher.getInstance().sendEvent(200);
                lastCode = getUpperSeatTrackCode();
                ViewReporter.reportDetailed(lastCode, 1, "", "", null);
                break;
            // Views not handled above return without dismissing.
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue events matter: code 53 re-reads and re-fetches the coin balance, and
        // every other code is ignored.
        if (!(arg instanceof TaggedValue)) {
            return;
        }
        int code = ((TaggedValue) arg).getCode();
        if (code == 53) {
            registerCoinObserver();
        }
    }

    /**
     * Implemented by the caller of showTask to learn the next task after a reward, or null after a
     * 1099 reward error.
     */
    public interface RoomTaskListener {

        void onTaskReady(RoomTaskBean data);

    }
}
