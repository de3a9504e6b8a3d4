/*
 * Queues incoming gift messages and plays them across a fixed set of SmallGiftView slots. attach
 * builds the slots and, together with setAnimationStrategy, must run before gifts arrive, because
 * the adding and showing paths use container, slotTags and animator. addGift first tries to add a
 * combo gift onto a slot already showing the same gift, sender and receiver; otherwise enqueueGift
 * merges it into a pending entry or appends it. showNextGift moves the head of pendingGifts into
 * an idle slot, continuing a recentGifts entry shown within the last 3 seconds. On a slot's
 * onAnimationEnd, GiftFinishListener is attached, and it calls showNextGift again when that
 * animation finishes.
 */
package com.pelraria.gift.queue;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.view.SmallGiftView;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.blindbox.callback.GiftAnimationCallback;
import com.pelraria.busniess.blindbox.callback.GiftSingleResultListener;
import com.pelraria.busniess.blindbox.callback.SelectionListener;
import com.pelraria.busniess.blindbox.repository.GiftRequests;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;

import java.util.concurrent.CopyOnWriteArrayList;

public class GiftQueueManager implements SmallGiftView.GiftAnimationListener {

    /**
     * Milliseconds a shown gift stays continuable. A bean shown at 10,000 ms elapsed is reused by
     * a same-key gift at 12,500 ms (2,500 < 3,000). At 13,000 ms it is not reused and its entry is
     * removed.
     */
    private static final long COMBO_TTL = 3000L;
    /**
     * LruCache counts entries by default, so at most 10 recent keys are kept and the least
     * recently used one is evicted.
     */
    private static final int CACHE_SIZE = 10;
    private static final int CHANNEL_COUNT_DEFAULT = 5;

    /**
     * Holds 5 until attach replaces it with the length of slotTags.
     */
    private int slotCount = CHANNEL_COUNT_DEFAULT;
    /**
     * Read by createSlots to pick the alignment rule on the container's RelativeLayout params, so
     * it must be set before attach.
     */
    public int position = 0;
    public GiftSingleResultListener sendListener;

    private GiftAnimationCallback animator;
    private SelectionListener luckListener;
    private ViewGroup container;
    /**
     * findIdleView searches these tags in order, so the order decides which slot fills first. Tags
     * match the setTag(i + 1) values from createSlots.
     */
    private int[] slotTags;

    /**
     * First-in, first-out queue; pollGift takes from index 0.
     */
    private final CopyOnWriteArrayList<GiftMessageBean> pendingGifts = new CopyOnWriteArrayList<>();
    private final LruCache<String, GiftMessageBean> recentGifts = new LruCache<>(CACHE_SIZE);

    /**
     * Example: "a", "b" and "7" give "a_b_7". recordShownGift and showNextGift build keys from
     * different getters, which must yield the same strings for a gift to continue.
     */
    private String buildKey(String sender, String receiver, String giftId) {
        return sender + "_" + receiver + "_" + giftId;
    }

    private void notifySendListener(GiftSendInfo info) {
        if (info != null && sendListener != null) {
            sendListener.onResult(info);
        }
    }

    /**
     * Compares the pairs (a1, a2), (a3, a4) and (a5, a6). TextUtils.equals treats two nulls as
     * equal.
     */
    private boolean allEqual(String a1, String a2, String a3, String a4, String a5, String a6) {
        return TextUtils.equals(a1, a2) && TextUtils.equals(a3, a4) && TextUtils.equals(a5, a6);
    }

    private GiftSendInfo toGiftInfo(GiftSendInfo bean) {
        return bean.copy();
    }

    /**
     * Only an empty queue starts display here. A gift added behind others waits until a finishing
     * animation calls showNextGift.
     */
    private void enqueueGift(GiftMessageBean bean, boolean isComboType) {
        if (pendingGifts.size() == 0) {
            pendingGifts.add(bean);
            showNextGift();
            return;
        }
        if (isComboType) {
            int len = pendingGifts.size();
            boolean merged = false;
            for (int i = 0; i < len; i++) {
                GiftMessageBean item = pendingGifts.get(i);
                // A combo merges into the first pending entry with the same gift id, sender invite
                // code and receiver subtitle. Counts, luck times and reward add up, so a pending
                // count of 5 plus 3 gives 8. The luck queues grow, and the extra tips take the
                // newest value.
                if (!allEqual(bean.getGiftId(), item.getGiftId(),
                        bean.getSendUserInfo().inviteCode, item.getSendUserInfo().inviteCode,
                        bean.getReceiveUserInfo().subtitle, item.getReceiveUserInfo().subtitle)) {
                    continue;
                }
                item.setGiftCount(item.getGiftCount() + bean.getGiftCount());
                item.setGiftLuckTimes(item.getGiftLuckTimes() + bean.getGiftLuckTimes());
                item.addLuckGiftQueue(bean.getGiftLuckTimes());
                item.addLuckGiftBatchIdQueue(bean.getLuckId());
                item.setGiftLuckReward(item.getGiftLuckReward() + bean.getGiftLuckReward());
                item.setGiftExtraTips(bean.getGiftExtraTips());
                merged = true;
                break;
            }
            // A merged gift is not appended as a separate entry.
            if (merged) return;
        }
        pendingGifts.add(bean);
    }

    /**
     * Stamps the view's current bean with elapsed realtime and caches it under its key, so a
     * same-key gift within COMBO_TTL can continue on it.
     */
    private void recordShownGift(SmallGiftView view) {
        GiftMessageBean bean = view.getCurGiftMessageBean();
        if (bean != null) {
            String key = buildKey(view.getSender(), view.getReceive(), view.getCurrentGiftId());
            view.clearGiftLuck(bean);
            bean.setShowGiftTime(SystemClock.elapsedRealtime());
            recentGifts.put(key, bean);
        }
    }

    /**
     * Returns null when the queue is empty.
     */
    private synchronized GiftMessageBean pollGift() {
        return pendingGifts.size() != 0 ? pendingGifts.remove(0) : null;
    }

    /**
     * With no animator returned, no GiftFinishListener is attached, so this view does not advance
     * the queue when it ends.
     */
    private void attachAnimationListener(SmallGiftView view) {
        ObjectAnimator anim = view.createEnterAnimator(animator);
        if (anim != null) {
            anim.addListener(new GiftFinishListener(this, view));
        }
    }

    /**
     * Returns the first existing, non-showing slot in slotTags order, or null when all slots are
     * busy.
     */
    private SmallGiftView findIdleView() {
        for (int tag : slotTags) {
            SmallGiftView v = container.findViewWithTag(tag);
            if (v != null && !v.isShowing()) {
                return v;
            }
        }
        return null;
    }

    final void showNextGift() {
        SmallGiftView view = findIdleView();
        // Returns before polling, so the gift stays queued when no slot is free.
        if (view == null) return;
        if (view.getGiftLuckAnimationListener() == null) {
            view.setOnGiftLuckAnimationListener(luckListener);
        }
        GiftMessageBean bean = pollGift();
        if (bean != null) {
            String key = buildKey(bean.getSendUserInfo().inviteCode, bean.getReceiveUserInfo().subtitle, bean.getGiftId());
            GiftMessageBean cached = recentGifts.get(key);
            if (cached != null) {
                // Within COMBO_TTL the cached bean is rebound with true, and the new gift's count
                // and luck are applied on top of it.
                if (SystemClock.elapsedRealtime() - cached.getShowGiftTime() < COMBO_TTL) {
                    if (view.bindGift(cached, true)) {
                        view.createShowAnimator(animator);
                        view.setGiftCount(bean.getGiftCount());
                        view.addLuck(bean.getGiftLuckTimes(), bean.getGiftLuckReward());
                        view.getCurGiftMessageBean().addLuckGiftQueue(bean.getGiftLuckTimes());
                        view.getCurGiftMessageBean().addLuckGiftBatchIdQueue(bean.getLuckId());
                        return;
                    }
                } else {
                    recentGifts.remove(key);
                }
            }
        }
        // Reached when the queue was empty (bean is null), when no recent entry exists, when it
        // expired, or when rebinding failed. bindGift's result decides whether the show animation
        // starts.
        if (view.bindGift(bean, false)) {
            view.createShowAnimator(animator);
        }
    }

    public GiftQueueManager attach(ViewGroup group) {
        // A group that already has children is left as it is and is not stored as the container.
        if (group.getChildCount() > 0) return this;
        // Screens under 1920 px tall get 3 slots; others get 5, tried starting at tag 2, with tag
        // 1 last.
        slotTags = ScreenUtils.getScreenHeight(group.getContext()) < 1920
                ? new int[]{1, 2, 3}
                : new int[]{2, 3, 4, 5, 1};
        slotCount = slotTags.length;
        this.container = group;
        createSlots();
        LayoutTransition trans = new LayoutTransition();
        // LayoutTransition types are 0 CHANGE_APPEARING, 1 CHANGE_DISAPPEARING, 2 APPEARING and 3
        // DISAPPEARING. Type 1 reads type 3 after it has been replaced, so both disappearing types
        // use the change-appearing animator.
        trans.setAnimator(2, trans.getAnimator(2));
        trans.setAnimator(0, trans.getAnimator(0));
        trans.setAnimator(3, trans.getAnimator(0));
        trans.setAnimator(1, trans.getAnimator(3));
        container.setLayoutTransition(trans);
        return this;
    }

    public synchronized void createSlots() {
        // Clearing first means existing is always 0, so slot i gets a bottom margin of i × 85 dp
        // and a translationY of i × 20 dp. For example, i = 2 gives 170 dp and 40 dp.
        container.removeAllViews();
        int existing = container.getChildCount();
        if (existing < slotCount) {
            int spacing = DensityUtils.dpIntToPx(85);
            int stepOffset = DensityUtils.dpIntToPx(20);
            for (int i = 0; i < slotCount; i++) {
                SmallGiftView sv = new SmallGiftView(container.getContext());
                sv.setGiftAnimationListener(this);
                sv.setFree(true);
                sv.setVisibility(View.INVISIBLE);
                sv.setTag(i + 1);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;
                lp.bottomMargin = (i + existing) * spacing;
                sv.setTranslationY((i + existing) * stepOffset);
                sv.setLayoutParams(lp);
                // The container must sit in a RelativeLayout, or this cast throws. Position 0
                // aligns it to the parent top, 1 removes the parent-bottom rule (addRule with 0
                // clears it), and any other value aligns it to the parent bottom.
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) container.getLayoutParams();
                if (rl != null) {
                    if (position == 0) {
                        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else if (position == 1) {
                        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    } else {
                        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                }
                container.addView(sv);
            }
        }
    }

    public void setAnimationStrategy(GiftAnimationCallback ani) {
        // Rejects null because both the show and end animators are built from this strategy.
        if (ani == null) {
            throw new IllegalArgumentException("SmallAnimation Can't be empty");
        }
        this.animator = ani;
    }

    public void setLuckListener(SelectionListener listener) {
        this.luckListener = listener;
    }

    public void setSendListener(GiftSingleResultListener listener) {
        this.sendListener = listener;
    }

    public void onGiftReceived(GiftMessageBean channel) {
        // Messages without a gift entity are dropped; the entity's combo flag picks the merge
        // path.
        if (channel.getGiftEntity() != null) {
            addGift(channel, channel.getGiftEntity().isGiftCombo());
        }
    }

    public synchronized void addGift(GiftMessageBean param, boolean isComboType) {
        if (isComboType) {
            for (int i = 0; i < container.getChildCount(); i++) {
                SmallGiftView view = (SmallGiftView) container.getChildAt(i);
                // Skips slots that are dismiss-animating, so a combo is never added to a leaving
                // gift. A match updates the slot on screen and is not queued.
                if (view.isShowing() && !view.isDismissAnimating() && allEqual(
                        view.getCurrentGiftId(), param.getGiftId(),
                        view.getCurrentSenderInviteCode(), param.getSendUserInfo().inviteCode,
                        view.getCurrentReceiverInviteCode(), param.getReceiveUserInfo().subtitle)) {
                    view.setGiftCount(param.getGiftCount());
                    view.addLuck(param.getGiftLuckTimes(), param.getGiftLuckReward());
                    view.getCurGiftMessageBean().addLuckGiftQueue(param.getGiftLuckTimes());
                    view.getCurGiftMessageBean().addLuckGiftBatchIdQueue(param.getLuckId());
                    return;
                }
            }
        }
        enqueueGift(param, isComboType);
    }

    @Override
    public void onAnimationStart(SmallGiftView giftView) {
        if (giftView == null) return;
        // Only gifts sent by the user themselves are reported. The flag makes each view report
        // once, and a view that has already reported returns before recordShownGift.
        if (SmallGiftView.isSelfInviteCode(giftView.getSender()) && sendListener != null) {
            if (giftView.isHadSendIMMessage()) {
                return;
            }
            giftView.setHadSendIMMessage(true);
            GiftSendInfo info = giftView.getSendGiftInfo();
            if (info != null) {
                // The timestamp is taken before the listener runs and is sent with the luck batch
                // ids, which are uploaded only when not blank.
                long ts = System.currentTimeMillis();
                sendListener.onResult(toGiftInfo(info));
                String batchId = giftView.getLuckGiftBatchIds();
                if (!StringUtils2.isBlank(batchId)) {
                    GiftRequests.uploadBatchId(batchId, giftView.getGiftId(), ts);
                }
            }
        }
        recordShownGift(giftView);
    }

    public synchronized void flushPendingGifts() {
        // Every showing slot fades out, and level-8 gifts also schedule a dismiss first.
        for (int i = 0; i < container.getChildCount(); i++) {
            SmallGiftView giftView = (SmallGiftView) container.getChildAt(i);
            if (giftView.isShowing()) {
                if (giftView.isLevel8Gift()) {
                    giftView.scheduleDismiss();
                }
                giftView.fadeOut();
            }
        }
        // Gifts the user sent that are still queued are reported before the queue is cleared. A
        // count of 4, luck 2 and reward 50 gives state 4, num 2, price 50 and type 1. With no
        // luck, num and price are 0 and unit and remark are blank.
        int len = pendingGifts.size();
        for (int i = 0; i < len; i++) {
            GiftMessageBean giftMessageBean = pendingGifts.get(i);
            if (SmallGiftView.isSelfInviteCode(giftMessageBean.getSendUserInfo().inviteCode)) {
                GiftSendInfo info = giftMessageBean.getSendGiftInfo();
                if (info == null) continue;
                info.setState(giftMessageBean.getGiftCount());
                if (giftMessageBean.getGiftLuckTimes() > 0) {
                    info.setNum(giftMessageBean.getGiftLuckTimes());
                    info.setPrice(giftMessageBean.getGiftLuckReward());
                    info.setRemark(giftMessageBean.getGiftExtraTips());
                    info.setType(1);
                } else {
                    info.setNum(0);
                    info.setPrice(0);
                    info.setUnit("");
                    info.setRemark("");
                }
                notifySendListener(info);
            }
        }
        pendingGifts.clear();
    }

    @Override
    public void onAnimationEnd(SmallGiftView smallGiftView) {
        // Marking the slot as dismissing first keeps addGift from merging a combo into it while it
        // leaves.
        smallGiftView.setDismissAnimIng(true);
        attachAnimationListener(smallGiftView);
    }

    public int getSlotCount() {
        // Returns 5 before attach, then 3 or 5.
        return slotCount;
    }
}
