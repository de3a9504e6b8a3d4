/*
 * Shows one floating message at a time on pooled FloatMsgGiftItem views across the top of the
 * screen. showMessage stores the message and posts message 100 to a main-looper handler.
 * getFloatMsgItemView supplies an item, and dispatchItem chooses its motion from the message's
 * residence time, keeping residenceDuration equal to the total time shown. The running animator is
 * held in a field, so release can cancel it along with pending handler messages before it drops
 * the message.
 */
package com.pelraria.busniess.danmaku;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.pelraria.busniess.danmaku.bean.FloatMsgBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class FloatMsgContainer extends FrameLayout {
    /**
     * Pooled items ready for reuse; getFloatMsgItemView polls here first.
     */
    final ConcurrentLinkedQueue<FloatMsgBaseItem> idleItems = new ConcurrentLinkedQueue<>();
    /**
     * Items whose animation has started; showMessage clears the list for each new message.
     */
    final CopyOnWriteArrayList<FloatMsgBaseItem> activeItems = new CopyOnWriteArrayList<>();
    /**
     * Total display time in ms: 8000 for the straight pass, or residence time plus 2000 for the
     * centred hold.
     */
    int residenceDuration = 8000;
    FloatMsgBean msgBean;
    private Context context;
    private int topMargin;
    private int screenWidth;

    final Handler handler = new FloatMsgHandler(this, Looper.getMainLooper());

    FloatAnimListener animListener;

    public FloatMsgContainer(Context context) {
        this(context, null);
    }

    public FloatMsgContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMsgContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        topMargin = DensityUtils.dpIntToPx(65);
        screenWidth = ScreenUtils.getScreenWidth(this.context);
    }

    // Slides the item to the centre, holds it for the residence time, then slides it out to the left.
    private void startScrollAnimation(FloatMsgBaseItem itemLayout) {
        int width = 0;
        // The width comes from the item's first child, the drawn content. The item's own width is
        // used only when it has no child.
        View firstChild = itemLayout.getChildAt(0);
        if (firstChild != null) {
            width = firstChild.getWidth();
        } else {
            width = itemLayout.getWidth();
        }

        // A width of 0 before layout falls back to 360 dp, so the centre and exit positions stay
        // usable.
        if (width <= 0) {
            width = DensityUtils.dpIntToPx(360);
        }
        int pivotX = 0;
        // For example, screenWidth 1080 and width 900 place the item at 90. Content as wide as the
        // screen, or wider, stays at 0.
        if (screenWidth > width) {
            pivotX = (screenWidth - width) / 2;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemLayout, "translationX", screenWidth, pivotX);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(itemLayout, "translationX", pivotX, -width);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.setDuration(1000);
        // The hold at the centre lasts the message's residence_time in ms, counted from the end of
        // the entry slide.
        animator1.setStartDelay(msgBean.getResidence_time());

        // Kept in a field so release can cancel it through cancelAnimatorSet.
        animatorSet = new AnimatorSet();
        animatorSet.play(animator).before(animator1);
        itemLayout.setVisibility(View.VISIBLE);
        animatorSet.start();
        animatorSet.addListener(new FloatItemHideListener(this, itemLayout));
        activeItems.add(itemLayout);
    }

    private AnimatorSet animatorSet;

    private void cancelAnimatorSet() {
        // Only a running set is cancelled and cleared; one that has already ended keeps its
        // reference until the next scroll replaces it.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    final void dispatchItem(FloatMsgBaseItem itemLayout) {
        // msgBean must be set. A residence time of 3000 gives residenceDuration 5000 (1000 in,
        // 3000 hold, 1000 out). Zero or less selects the 8000 ms straight pass.
        if (msgBean.getResidence_time() > 0) {
            residenceDuration = msgBean.getResidence_time() + 2000;
            startScrollAnimation(itemLayout);
        } else {
            residenceDuration = 8000;
            startLinearAnimation(itemLayout);
        }
    }

    private ObjectAnimator moveAnimator;

    private void cancelMoveAnimator() {
        if (moveAnimator != null && moveAnimator.isRunning()) {
            moveAnimator.cancel();
            moveAnimator = null;
        }
    }

    private void startLinearAnimation(FloatMsgBaseItem itemLayout) {
        int width = 0;
        View firstChild = itemLayout.getChildAt(0);
        if (firstChild != null) {
            width = firstChild.getWidth();
        } else {
            width = itemLayout.getWidth();
        }

        if (width <= 0) {
            width = DensityUtils.dpIntToPx(360);
        }
        // Kept in a field so release can cancel this 8000 ms pass from off the right edge to
        // -width.
        moveAnimator = ObjectAnimator.ofFloat(itemLayout, "translationX", screenWidth, -width);
        moveAnimator.setInterpolator(new LinearInterpolator());
        moveAnimator.setDuration(8000);
        moveAnimator.addListener(new FloatItemEndListener(this, itemLayout));
        itemLayout.setVisibility(View.VISIBLE);
        moveAnimator.start();
        activeItems.add(itemLayout);
    }

    final FloatMsgBaseItem getFloatMsgItemView() {
        FloatMsgBaseItem itemView;
        // With an empty pool a FloatMsgGiftItem is created; setClearsAfterStop(false) keeps its
        // svga content both after stopping and after detaching.
        if (idleItems.isEmpty()) {
            itemView = new FloatMsgGiftItem(context);
            ((FloatMsgGiftItem) itemView).setClearsAfterStop(false);
        } else {
            itemView = idleItems.poll();
        }
        // A pooled item may still be a child here, and adding a view that already has a parent
        // throws.
        if (itemView.getParent() == null) {
            addView(itemView);
        }
        // Hidden until an animation makes it visible, and placed at the fixed top margin.
        itemView.setVisibility(View.INVISIBLE);
        itemView.setY(topMargin);
        return itemView;
    }

    public void release() {
        // Pending handler messages, such as a queued 100, are removed first, so none of them is
        // handled after release.
        handler.removeCallbacksAndMessages(null);
        cancelMoveAnimator();
        cancelAnimatorSet();
        // dispatchItem reads msgBean, so showMessage must run again before another item is
        // dispatched.
        msgBean = null;
    }

    public void showMessage(FloatMsgBean floatMsgBean) {
        msgBean = floatMsgBean;
        activeItems.clear();
        handler.sendEmptyMessage(100);
    }

    public void setAnimListener(FloatAnimListener animListener) {
        this.animListener = animListener;
    }

    public interface FloatAnimListener {
        void onStayEnd();

        void onAnimCancel();
    }
}
