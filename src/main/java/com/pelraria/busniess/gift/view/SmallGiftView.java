/*
 * Shows one small gift banner with the sender's avatar and nickname, a description line, the gift
 * image, a rolling combo count and, for level "8" gifts, a luck multiplier shown as highlighted
 * text or an SVGA clip. bindGift loads a GiftMessageBean and seeds the counters,
 * createShowAnimator stores the animation helper, and show starts the display. setGiftCount adds
 * more gifts to the same banner. continueCombo and a 260 ms ComboTickTask loop post message 1, and
 * handleMessage moves combo up to giftCount. A ResetTask posted one second later cancels both
 * handlers and tells the GiftAnimationListener the item has ended. resetView and resetState free
 * the view so it can be bound again.
 */
package com.pelraria.busniess.gift.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.blindbox.callback.GiftAnimationCallback;
import com.pelraria.busniess.blindbox.callback.SelectionListener;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.gift.cache.MessageTypes;
import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.view.number.NumberTickerView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import java.util.List;

public class SmallGiftView extends RelativeLayout implements Handler.Callback {

    /**
     * Static form of isSelfInvite. It is true when the given code equals the logged-in account's
     * invite code, so a receiver code matching the current user returns true.
     */
    public static boolean isSelfInviteCode(String receiverInviteCode) {
        return TextUtils.equals(receiverInviteCode,
                AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
    }

    private ImageView closeImage;//关闭图标
    private TextView luckTimesText;//礼物返回文字提示
    private ImageView giftImage;//礼物
    private ImageView avatarImage;//头像
    private TextView nickNameText;//昵称
    private TextView describeText;//描述
    private NumberTickerView comboTicker;//礼物连击数
    NumberTimesToImageView numberTimesView;//礼物加成倍数
    private SVGAImageView luckTimesSvga;// 礼物返回倍数动画

    /**
     * Only set through setDismissAnimIng and read through isDismissAnimating; resetView clears it.
     */
    private boolean dismissAnimating;//消失过度动画状态
    private GiftMessageBean giftMessageBean;
    /**
     * Cleared by show each time a banner starts and otherwise set from outside through
     * setHadSendIMMessage.
     */
    private boolean hadSendIMMessage;
    /**
     * Loaded lazily from R.array.number_luck_images by getGiftNumberTimesResIds, and loaded again
     * while null or empty.
     */
    private int[] numberTimesResIds;
    private GiftAnimationListener giftAnimationListener;
    /**
     * Set by createShowAnimator; until then playComboAnimation does nothing.
     */
    private GiftAnimationCallback animationCreator;

    /**
     * Both handlers run on the main looper with this view as callback, so message 1 from either
     * one reaches handleMessage on the UI thread. This one carries combo messages and the delayed
     * ResetTask.
     */
    private final Handler comboHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Holds only the repeating ComboTickTask, so cancelCallbacks can drop everything on it with
     * removeCallbacksAndMessages(null).
     */
    private final Handler tickHandler = new Handler(Looper.getMainLooper(), this);
    private final Runnable comboTickTask = new ComboTickTask();

    private final Runnable resetTask = new ResetTask();


    /**
     * Size of the latest batch; setGiftCount replaces it and resetState puts it back to 1.
     * setGiftCombo uses it to choose the ticker mode once it is above 9.
     */
    private int currentGiftCount = 1;//当前规定单位送礼物个数
    /**
     * Starts at 0 for looped binds and at the bound count otherwise, then grows with each
     * setGiftCount; getSendGiftInfo reports it as the state.
     */
    private int sentGiftCount;//需要发送的礼物个数
    /**
     * Target for combo; hasPendingCombo is true while this is larger than combo.
     */
    private int giftCount;//当前连击数的礼物个数
    private int combo = 0;//当前连击数
    /**
     * Sums of the luck multipliers and rewards since the last report. getSendGiftInfo sends them
     * once and then zeroes them.
     */
    private int luckTimesTotal = 0;//单个礼物幸运倍数
    private int luckRewardTotal = 0;//幸运礼物总共回馈的礼物个数
    private boolean started = false;
    private boolean animationEnded = true;//todo 不知道是什么用的， 看下来没有什么地方用到
    boolean luckAnimating = false;
    boolean luckTextShown = false;//是否展示返回礼物文字动画


    /**
     * True while the view is available for a new bind; bindGift sets it false and resetState sets
     * it true.
     */
    private boolean free = true; //是否占用


    public interface GiftAnimationListener {
        void onAnimationStart(SmallGiftView item);

        void onAnimationEnd(SmallGiftView item);
    }

    public SmallGiftView(Context context) {
        this(context, null);
    }

    public SmallGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Always hides the previous luck display first, so a times of 0 or less only clears it. Any
     * positive value sets luckAnimating, which keeps handleMessage from taking the next queued
     * value until the display is cleared.
     */
    private void showLuckTimes(int times) {
        hideLuckViews();
        if (times <= 0) {
            return;
        }
        luckAnimating = true;
        // Values below 500 use the text label, and 500 or more use the SVGA clip.
        if (times < 500) {
            try {
                if (luckTimesText.getVisibility() == View.GONE) {
                    // luckTextShown records that this call made the label visible;
                    // showNextLuckTimes only hides the label when this flag is false.
                    luckTextShown = true;
                    luckTimesText.setVisibility(View.VISIBLE);
                }
                String text = ResourceUtils.getFormattedString(R.string.gift_luck_get_times, times);
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                String timesText = String.valueOf(times);
                // Colours the first match of the number in the formatted text, so times 120 in
                // "x120" colours "120". If the number is missing, start is -1 and the check below
                // skips the span.
                int start = text.indexOf(timesText);
                int end = start + timesText.length();
                if (start >= 0 && end <= text.length()) {
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE81D")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                luckTimesText.setText(ssb);
                // Posted on the view's own queue after 650 ms, not on either handler, so
                // cancelCallbacks does not remove it.
                postDelayed(new SmallGiftResetTask(this), 650);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // For the clip path, numberTimesView is moved to a start margin of 44 dp above 999 and
            // 50 dp otherwise, so 1200 gets 44 dp and 600 gets 50 dp. The clip is loaded from the
            // asset "luck_times.svga", and both callbacks get the same times value.
            luckTimesSvga.setCallback(new SmallGiftPlayCallback(this, times));
            if (luckTimesSvga.getVisibility() == View.INVISIBLE) {
                luckTimesSvga.setVisibility(View.VISIBLE);
            }
            ((LayoutParams) numberTimesView.getLayoutParams()).setMarginStart(DensityUtils.dpIntToPx(times > 999 ? 44 : 50));
            SVGALoader.loadIntoViewWithCallback(luckTimesSvga, "luck_times.svga", new SmallGiftLuckCallback(this, times));
        }
    }

    /**
     * Posted on comboHandler so that cancelCallbacks can remove it with
     * removeCallbacks(resetTask).
     */
    private void postResetTask(long delayMillis) {
        comboHandler.postDelayed(resetTask, delayMillis);
    }

    private void initView(Context context) {
        // The view ids below must exist in R.layout.small_gift_show_view, or findViewById returns
        // null and later calls fail.
        inflate(context, R.layout.small_gift_show_view, this);
        setPadding(DensityUtils.dpIntToPx(10), 0, 0, 0);
        closeImage = findViewById(R.id.ivImageX);
        luckTimesText = findViewById(R.id.tvLuckTimes);
        giftImage = findViewById(R.id.ivGift);
        avatarImage = findViewById(R.id.ivAvatar);
        nickNameText = findViewById(R.id.tvNickName);
        describeText = findViewById(R.id.tvGiftDescribe);
        comboTicker = findViewById(R.id.giftCaromLayout);
        numberTimesView = findViewById(R.id.giftNumberTimes);
        luckTimesSvga = findViewById(R.id.ivLuckTimes);
        // The luck clip plays only once per load.
        luckTimesSvga.setLoops(1);
        findViewById(R.id.viewSmallGiftBg).setBackgroundResource(R.drawable.ic_small_gift_bg);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipChildren(false);
    }


    private boolean isSelfInvite(String inviteCode) {
        return TextUtils.equals(inviteCode,
                AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
    }

    /**
     * Takes the value from the head of the bound message's luck queue, so each value is used once.
     * Returns 0 when nothing is bound or the queue is empty, and showNextLuckTimes reads 0 as "no
     * more".
     */
    private int getGiftLuckTimes() {
        GiftMessageBean gm = giftMessageBean;
        if (gm != null) {
            Integer times = gm.getLuckGiftQueue().poll();
            if (times != null) {
                return times.intValue();
            }
        }
        return 0;
    }

    private void scheduleComboTick() {
        tickHandler.postDelayed(comboTickTask, 260);
    }

    /**
     * Runs from ResetTask. It cancels the tick loop and the pending reset, then calls
     * onAnimationStart and onAnimationEnd back to back, so the listener sees the item as finished.
     */
    final void resetState2() {
        cancelCallbacks();
        GiftAnimationListener animationListener = this.giftAnimationListener;
        if (animationListener != null) {
            animationListener.onAnimationStart(this);
            this.giftAnimationListener.onAnimationEnd(this);
        }
    }

    /**
     * Clears luckAnimating so the next combo step in handleMessage can take another queued luck
     * value.
     */
    final void hideLuckTimes() {
        luckAnimating = false;
        luckTimesSvga.stopAnimation();
        numberTimesView.setVisibility(View.INVISIBLE);
    }

    private void stopTicker() {
        comboTicker.reset();
    }

    private boolean isFree() {
        return free;
    }

    private void scheduleReset() {
        postResetTask(1000L);
    }

    /**
     * Shows the next queued multiplier. When the queue is empty, it schedules the one-second
     * reset, which is the only reset path for level "8" gifts because continueCombo skips it for
     * them.
     */
    final void showNextLuckTimes() {
        int times = getGiftLuckTimes();
        if (times > 0) {
            showLuckTimes(times);
        } else {
            scheduleReset();
            // Leaves the label alone when luckTextShown is true, meaning showLuckTimes made it
            // visible.
            if (isLevel8Gift()) {
                if (!luckTextShown && luckTimesText.getVisibility() == View.VISIBLE) {
                    luckTimesText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The digit images are set once, on the first call that finds the view without them.
     */
    final void setGiftLuckTimes(int giftLuckTimes) {
        if (!numberTimesView.hasImageResIds()) {
            numberTimesView.setNumberImageResIds(getGiftNumberTimesResIds());
        }
        numberTimesView.showNumber(giftLuckTimes);
    }

    /**
     * Removes the tick loop and the reset task, but not combo messages already queued on
     * comboHandler.
     */
    private void cancelCallbacks() {
        tickHandler.removeCallbacksAndMessages(null);
        comboHandler.removeCallbacks(resetTask);
    }

    /**
     * Returns all three luck views to their hidden state. The label uses GONE and resets
     * luckTextShown; the clip and the number view use INVISIBLE.
     */
    void hideLuckViews() {
        luckTimesSvga.stopAnimation(true);
        if (luckTimesSvga.getVisibility() == View.VISIBLE) {
            luckTimesSvga.setVisibility(View.INVISIBLE);
        }
        if (luckTimesText.getVisibility() == View.VISIBLE) {
            luckTextShown = false;
            luckTimesText.setVisibility(View.GONE);
        }
        if (numberTimesView.getVisibility() == View.VISIBLE) {
            numberTimesView.setVisibility(View.INVISIBLE);
        }
    }

    private void resetLuckTotals() {
        luckTimesTotal = 0;
        luckRewardTotal = 0;
    }

    public ObjectAnimator createEnterAnimator(GiftAnimationCallback animationCreator) {
        return animationCreator.createFadeAnimator(this);
    }

    /**
     * Joins the non-blank ids with commas, then empties the list, so a second call returns an
     * empty string. For example, ["a", "", "b"] gives "a,b". Needs a bound message.
     */
    public String getLuckGiftBatchIds() {
        List<String> list = getCurGiftMessageBean().getLuckGiftBatchIdQueue();
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String id = list.get(i);
            if (StringUtils2.isBlank(id)) {
                continue;
            }
            builder.append(id);
            if (i != size - 1) {
                builder.append(",");
            }
        }
        list.clear();
        return builder.toString();
    }

    /**
     * 增加幸运礼物信息
     */
    public synchronized void addLuck(int giftLuckTimes, int giftLuckReward) {
        // Stores the latest values on the bean and adds them to the running totals that
        // getSendGiftInfo reports; this needs a bound message.
        giftMessageBean.setGiftLuckTimes(giftLuckTimes);
        giftMessageBean.setGiftLuckReward(giftLuckReward);
        luckTimesTotal += giftLuckTimes;
        luckRewardTotal += giftLuckReward;
    }

    /**
     * Works on the bean passed in, not the bound one. It zeroes its luck fields and empties the
     * send info's collections when they are present.
     */
    public void clearGiftLuck(GiftMessageBean giftMessageBean) {
        giftMessageBean.getLuckGiftBatchIdQueue().clear();
        giftMessageBean.setGiftLuckTimes(0);
        giftMessageBean.setGiftLuckReward(0);
        giftMessageBean.setLuckId("");
        giftMessageBean.setGiftExtraTips("");

        GiftSendInfo sendInfo = giftMessageBean.getSendGiftInfo();
        if (sendInfo != null) {
            sendInfo.setNum(0);
            sendInfo.setPrice(0);
            sendInfo.setType(0);
            sendInfo.setUnit("");
            if (sendInfo.getCounts() != null) {
                sendInfo.getCounts().clear();
            }
            if (sendInfo.getExtras() != null) {
                sendInfo.getExtras().clear();
            }
            if (sendInfo.getParams() != null) {
                sendInfo.getParams().clear();
            }
        }
    }


    /**
     * 更新动画数字
     */
    public void playComboAnimation(boolean isFirstValue) {
        // Passing false marks a follow-up step; the first value is not sent from here.
        if (animationCreator != null) {
            animationCreator.updateNumber(this, comboTicker, isFirstValue);
        }
    }

    /**
     * 小礼物展示
     */
    public boolean bindGift(GiftMessageBean giftMessageBean, boolean loop) {
        // Marked busy before validation, so a false return still leaves free false until
        // resetState runs.
        this.free = false;

        if (giftMessageBean != null && giftMessageBean.getGiftEntity() != null) {
            // Luck totals start from the values already carried on the bean rather than from zero.
            luckTimesTotal = giftMessageBean.getGiftLuckTimes();
            luckRewardTotal = giftMessageBean.getGiftLuckReward();

            this.giftMessageBean = giftMessageBean;
            // gift参数处理

            this.giftCount = giftMessageBean.getGiftCount();
            this.currentGiftCount = giftCount;
            // A looped bind starts sentGiftCount at 0, so getSendGiftInfo falls back to the bean's
            // gift count until setGiftCount adds to it.
            this.sentGiftCount = loop ? 0 : currentGiftCount;

            // An empty nickname leaves whatever text the view showed before.
            if (!TextUtils.isEmpty(giftMessageBean.getSendUserInfo().nickName)) {
                nickNameText.setText(giftMessageBean.getSendUserInfo().nickName);
            }


            GiftEntity entity = this.giftMessageBean.getGiftEntity();

            if (MessageTypes.isCoinType(this.giftMessageBean.getGiftSource())) {
                describeText.setText(ResourceUtils.getFormattedString(R.string.gift_str_live_from, entity.getCommodityName()));

            } else if (MessageTypes.isPromptType(this.giftMessageBean.getGiftSource())) {
                String describeStr;
                // With more than one receiver, the tag is shown, or the default "多人" when the tag
                // is blank.
                if (giftMessageBean.getGiftUserNumber() > 1) {
                    String tag = StringUtils2.isBlank(giftMessageBean.getGiftUserNumberTag()) ? "多人" :
                            giftMessageBean.getGiftUserNumberTag();
                    describeStr = ResourceUtils.getFormattedString(R.string.gift_str_send_group_small, tag);
                } else if (isSelfInvite(giftMessageBean.getReceiveUserInfo().subtitle)) {
                    describeStr = ResourceUtils.getFormattedString(R.string.gift_str_receive_group_small, giftMessageBean.getGiftEntity().getCommodityName());
                } else {
                    describeStr = ResourceUtils.getFormattedString(R.string.gift_str_send_group_small,giftMessageBean.getReceiveUserInfo().iconUrl);
                }
                describeText.setText(describeStr);
            } else if(MessageTypes.isSpecialType(this.giftMessageBean.getGiftSource())){
                String  receiveStr = "";
                if (isSelfInvite(giftMessageBean.getReceiveUserInfo().subtitle)) {
                    receiveStr = ResourceUtils.getFormattedString(R.string.gift_str_receive_group_small, giftMessageBean.getGiftEntity().getCommodityName());
                } else {
                    receiveStr = ResourceUtils.getFormattedString(R.string.gift_str_send_group_small, giftMessageBean.getReceiveUserInfo().iconUrl);
                }
                describeText.setText(receiveStr);
            } else {
                String describeStr;
                // Default sources compare the sender's invite code with the current user's to
                // choose between the "from" and "to" texts, both filled with the commodity name.
                if (isSelfInvite(this.giftMessageBean.getSendUserInfo().inviteCode)) {
                    describeStr = ResourceUtils.getFormattedString(R.string.gift_str_from, entity.getCommodityName());
                } else {
                    describeStr = ResourceUtils.getFormattedString(R.string.gift_str_to, entity.getCommodityName());
                }
                describeText.setText(describeStr);
            }

            //加载头像
            ImageLoader.loadCircle(getContext(), avatarImage, giftMessageBean.getSendUserInfo().headImg);
            //加载礼物图片
            if (!StringUtils2.isBlank(giftMessageBean.getGiftEntity().getStaticIcon())) {
                // Uses the entity's static icon when it is not blank, and otherwise asks
                // GiftEntityHelper for the URL.
                ImageLoader.loadFitImage(getContext(), giftImage, giftMessageBean.getGiftEntity().getStaticIcon());
            } else {
                ImageLoader.loadFitImage(getContext(), giftImage, GiftEntityHelper.getStaticIconUrl(giftMessageBean.getGiftEntity()));
            }
            return true;
        } else {
            return false;
        }
    }


    public AnimatorSet createShowAnimator(GiftAnimationCallback animationCreator) {
        // Stores the helper for playComboAnimation, so it must be called before combo steps are
        // expected to animate.
        this.animationCreator = animationCreator;
        return animationCreator.createAnimatorSet(this, this.closeImage);
    }

    public void continueCombo() {
        // With gifts pending, one combo step is queued at once. Otherwise a non-"8" gift gets the
        // one-second reset, and in both cases the 260 ms tick loop is started to pick up gifts
        // added later.
        if (hasPendingCombo()) {
            comboHandler.sendEmptyMessage(1);
        } else {
            //非幸运礼物一秒后重置该View;
            if (!isLevel8Gift()) {
                scheduleReset();
            }
            scheduleComboTick();
        }
    }


    /**
     * Zero delay and zero duration, so the view turns fully transparent at once.
     */
    public void fadeOut() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fadeOut.setStartDelay(0);
        fadeOut.setDuration(0);
        fadeOut.start();
    }

    //礼物的开始显示
    public void show() {
        // started feeds isShowing. The current combo is pushed to the ticker so a reused view
        // shows its count at once.
        this.setVisibility(View.VISIBLE);
        started = true;
        this.animationEnded = false;
        this.setHadSendIMMessage(false);
        setGiftCombo(combo);

    }

    /**
     * For example, giftCount 11 and combo 1 is pending, while 11 and 11 is not.
     */
    public boolean hasPendingCombo() {
        return giftCount > combo;
    }

    public boolean isDismissAnimating() {
        return dismissAnimating;
    }

    //判断是否为幸运礼物
    public boolean isLevel8Gift() {

        if (giftMessageBean == null) {
            return false;
        }
        // The level is compared as the text "8"; only that level uses the luck queue and luck
        // views.
        return TextUtils.equals("8", giftMessageBean.getGiftEntity().getGiftLevel());
    }

    public int getCombo() {
        return combo;
    }

    public GiftEntity getCurGift() {
        return giftMessageBean.getGiftEntity();
    }

    public GiftMessageBean getCurGiftMessageBean() {
        return giftMessageBean;
    }

    public int getCurrentGiftCount() {
        return currentGiftCount;
    }

    public String getCurrentGiftId() {
        if (giftMessageBean != null) {
            return giftMessageBean.getGiftId();
        }
        return null;
    }


    public String getCurrentReceiverInviteCode() {
        if (giftMessageBean != null) {
            return giftMessageBean.getReceiveUserInfo().subtitle;
        }
        return null;
    }

    public String getCurrentSenderInviteCode() {
        if (giftMessageBean != null) {
            return giftMessageBean.getSendUserInfo().inviteCode;
        }
        return null;
    }

    public String getGiftId() {
        return giftMessageBean.getGiftId();
    }

    SelectionListener giftLuckAnimationListener;

    public SelectionListener getGiftLuckAnimationListener() {
        return giftLuckAnimationListener;
    }

    /**
     * Returns the cached array, which may be shared with numberTimesView.
     */
    public int[] getGiftNumberTimesResIds() {
        if (numberTimesResIds == null || numberTimesResIds.length == 0) {
            numberTimesResIds = ResourceUtils.getResourceIds(R.array.number_luck_images);
        }
        return this.numberTimesResIds;
    }

    /**
     * Prefers the animation icon and falls back to the static icon when the animation icon is
     * blank.
     */
    public String getGiftUrl() {
        if (StringUtils2.isBlank(giftMessageBean.getGiftEntity().getAnimationIcon())) {
            return giftMessageBean.getGiftEntity().getStaticIcon();
        }
        return giftMessageBean.getGiftEntity().getAnimationIcon();
    }

    public String getReceive() {
        return giftMessageBean != null ? giftMessageBean.getReceiveUserInfo().subtitle : "";
    }

    public String getReceiveNickName() {
        return giftMessageBean != null ? giftMessageBean.getReceiveUserInfo().iconUrl : "";
    }

    /**
     * Fills the bean's send info and returns it, or returns null when the bean has none.
     */
    public GiftSendInfo getSendGiftInfo() {
        GiftSendInfo giftSendInfo = giftMessageBean.getSendGiftInfo();
        if (giftSendInfo != null) {
            // For example, a looped bind with no setGiftCount leaves sentGiftCount at 0, so state
            // falls back to the bean's gift count.
            int i = sentGiftCount;
            if (i <= 0) {
                i = giftMessageBean.getGiftCount();
            }
            giftSendInfo.setState(i);
            int giftLuckTimesTotal = luckTimesTotal;
            // Luck totals are reported once and then zeroed, so the next call reports num 0 and
            // price 0 unless addLuck ran in between.
            if (giftLuckTimesTotal > 0) {
                giftSendInfo.setNum(giftLuckTimesTotal);
                giftSendInfo.setPrice(luckRewardTotal);
                giftSendInfo.setType(1);
                resetLuckTotals();
            } else {
                giftSendInfo.setNum(0);
                giftSendInfo.setPrice(0);
                giftSendInfo.setUnit("");
            }
        }
        return giftSendInfo;
    }

    public String getSender() {
        return giftMessageBean != null ? giftMessageBean.getSendUserInfo().inviteCode : "";
    }

    public boolean isHadSendIMMessage() {
        return hadSendIMMessage;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // A single gift moves combo by 1. When giftCount is above 1, combo jumps straight to
            // giftCount; for example 0 becomes 11 when giftCount is 11.
            combo++;
            if (giftCount > 1) {
                combo = giftCount;
            }
            setGiftCombo(combo);
            playComboAnimation(false);
            // Stops the tick loop and any pending reset after each step, so further steps need
            // another continueCombo call or showNextLuckTimes.
            cancelCallbacks();
            // Takes a queued luck value only when none is on screen; showNextLuckTimes schedules
            // the reset once the queue is empty.
            if (isLevel8Gift() && !luckAnimating) {
                showNextLuckTimes();
            }
        }
        return true;
    }


    /**
     * Needs all three: show was called, the view is bound, and it is not INVISIBLE.
     */
    public boolean isShowing() {
        return started && !isFree() && getVisibility() != INVISIBLE;
    }

    /**
     * Returns the view to its free, hidden state. The bound message is kept, so isLevel8Gift still
     * reports on the previous gift when deciding whether to hide the luck views.
     */
    public void resetView() {
        setDismissAnimIng(false);
        resetState();
        resetLuckTotals();
        stopTicker();
        closeImage.setAlpha(0f);
        if (isLevel8Gift()) {
            hideLuckViews();
        }
        setVisibility(INVISIBLE);
    }


    /**
     * Resets the counters and the free flag only; the bound message, luck totals and pending
     * callbacks are left as they are.
     */
    public void resetState() {
        this.free = true;
        started = false;
        giftCount = 0;
        combo = 0;
        currentGiftCount = 1;
        sentGiftCount = 0;
        animationEnded = true;
    }

    /**
     * Runs on the view's own queue after 2000 ms, so cancelCallbacks does not remove it.
     */
    public void scheduleDismiss() {
        postDelayed(new SmallGiftUpdateTask(this), 2000);
    }

    public void setCurrentAnimationEnd(boolean ended) {
        animationEnded = ended;
    }

    public void setDismissAnimIng(boolean dismissAnimating) {
        this.dismissAnimating = dismissAnimating;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setGiftAnimationListener(GiftAnimationListener giftAnimationListener) {
        this.giftAnimationListener = giftAnimationListener;
    }

    /**
     * The second argument is true once the latest batch size is above 9.
     */
    public void setGiftCombo(int combo) {
        comboTicker.setNumber(combo, getCurrentGiftCount() > 9);
    }

    /**
     * Adds a batch to the same banner. For example, after binding 1 gift without loop,
     * setGiftCount(10) sets currentGiftCount to 10, giftCount to 11 and sentGiftCount to 11, and
     * writes 11 back to the bean.
     */
    public synchronized void setGiftCount(int curGiftCount) {
        this.currentGiftCount = curGiftCount;
        this.giftCount += this.currentGiftCount;
        giftMessageBean.setGiftCount(giftCount);
        sentGiftCount += currentGiftCount;
    }

    public void setHadSendIMMessage(boolean hadSendIMMessage) {
        this.hadSendIMMessage = hadSendIMMessage;
    }

    public void setOnGiftLuckAnimationListener(SelectionListener listener) {
        this.giftLuckAnimationListener = listener;
    }

    /**
     * Repeating check: it queues a combo step whenever gifts are pending and posts itself again
     * every 260 ms until cancelCallbacks removes it.
     */
    private class ComboTickTask implements Runnable {
        private ComboTickTask() {
        }

        @Override
        public void run() {
            if (hasPendingCombo()) {
                comboHandler.sendEmptyMessage(1);
            }
            tickHandler.postDelayed(comboTickTask, 260);
        }
    }

    /**
     * Runs resetState2 when the one-second reset is due, provided no combo step or resetState2
     * call cancelled it first.
     */
    private class ResetTask implements Runnable {
        private ResetTask() {

        }

        public void run() {
            resetState2();
        }
    }

}
