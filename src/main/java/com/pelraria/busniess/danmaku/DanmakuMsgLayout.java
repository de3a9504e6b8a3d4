/*
 * Plays one danmaku message across the top of the screen using item views drawn from a reusable
 * pool. showMessage stores the message and posts message 100 to a main-looper handler.
 * getDanmakuItemView hands out an item. dispatchLayout then picks the animation by message type,
 * sets residenceDuration to that animation's total length and records the item in activeItems. The
 * animation listeners receive this layout and the item.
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

import com.pelraria.busniess.danmaku.bean.DammakuMsgBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class DanmakuMsgLayout extends FrameLayout {
    /**
     * Idle items ready for reuse; getDanmakuItemView polls here before it creates a new item.
     */
    ConcurrentLinkedQueue<DanmakuItemLayout> idleItems = new ConcurrentLinkedQueue<>();
    /**
     * Items whose animation has started; being copy-on-write, updateItems can iterate it while
     * items are added or removed.
     */
    CopyOnWriteArrayList<DanmakuItemLayout> activeItems = new CopyOnWriteArrayList<>();
    /**
     * Total on-screen time in ms of the current animation: 8000 for the straight pass, or 6000 for
     * the scroll (1000 in, 4000 hold, 1000 out).
     */
    int residenceDuration = 8000;
    DammakuMsgBean msgBean;
    private Context context;
    private int topMargin;
    private int screenWidth;

    Handler handler = new DanmakuHandler(this, Looper.getMainLooper());

    DanmakuAnimListener animListener;


    public DanmakuMsgLayout(Context context) {
        this(context, null);
    }

    public DanmakuMsgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuMsgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Every item handed out by getDanmakuItemView is placed at this Y offset.
        topMargin = DensityUtils.dpIntToPx(65);
        screenWidth = ScreenUtils.getScreenWidth(this.context);
    }

    // Slides the item to the centre, holds it there, then slides it out to the left.
    private void startScrollAnimation(DanmakuItemLayout itemLayout) {
        // Before the first layout pass the width can be 0, so a fixed 353 dp width is used to work
        // out the centre and exit positions.
        int width = itemLayout.getWidth();
        if (width <= 0) {
            width = DensityUtils.dpIntToPx(353);
        }
        int pivotX = 0;
        // Centres the item: screenWidth 1080 and width 900 give pivotX 90. An item at least as
        // wide as the screen stays at 0.
        if (screenWidth > width) {
            pivotX = (screenWidth - width) / 2;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemLayout, "translationX", screenWidth, pivotX);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);

        // Ends at -width, which puts the item's right edge at x 0, fully off screen.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(itemLayout, "translationX", pivotX, -width);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.setDuration(1000);
        animator1.setStartDelay(4000);

        final AnimatorSet animatorSet = new AnimatorSet();
        // The second animator's 4000 ms start delay counts from the end of the first, so it forms
        // the hold at the centre.
        animatorSet.play(animator).before(animator1);
        itemLayout.setVisibility(View.VISIBLE);
        animatorSet.start();
        animatorSet.addListener(new ItemHideAnimListener(this, itemLayout));
        activeItems.add(itemLayout);
    }

    final void dispatchLayout(DanmakuItemLayout itemLayout) {
        // msgBean must already be set by showMessage. Only type 5 gets the centred hold; every
        // other type gets the 8000 ms straight pass.
        if (StringUtils2.toInt(msgBean.getMsgType()) == 5) {
            residenceDuration = 6000;
            startScrollAnimation(itemLayout);
        } else {
            residenceDuration = 8000;
            startLinearAnimation(itemLayout);
        }
    }

    private void startLinearAnimation(DanmakuItemLayout itemLayout) {
        int width = itemLayout.getWidth();
        // Same fallback as the scroll, but 375 dp, for an item not yet laid out.
        if (width <= 0) {
            width = DensityUtils.dpIntToPx(375);
        }
        // One 8000 ms linear pass from just past the right edge to fully past the left edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemLayout, "translationX", screenWidth, -width);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(8000);
        animator.addListener(new ItemRecycleAnimListener(this, itemLayout));
        itemLayout.setVisibility(View.VISIBLE);
        animator.start();
        activeItems.add(itemLayout);
    }

    final DanmakuItemLayout getDanmakuItemView() {
        DanmakuItemLayout itemView;
        if (idleItems.isEmpty()) {
            itemView = new DanmakuItemLayout(context);
            itemView.setClearsAfterStop(false);
        } else {
            itemView = idleItems.poll();
        }
        // A pooled item may still be a child of this layout, and adding a view that already has a
        // parent throws, so it is added only when parentless.
        if (itemView.getParent() == null) {
            addView(itemView);
        }
        // Kept invisible until an animation starts and makes it visible, so it never shows at its
        // resting position.
        itemView.setVisibility(View.INVISIBLE);
        itemView.setY(topMargin);
        return itemView;
    }

    public void updateItems() {
        for (DanmakuItemLayout itemLayout : activeItems) {
            itemLayout.bindMessage(msgBean);
        }
    }

    public void showMessage(DammakuMsgBean dammakuMsgBean) {
        msgBean = dammakuMsgBean;
        // The active list is emptied before message 100 is posted, so the new message starts with
        // no items recorded.
        activeItems.clear();
        handler.sendEmptyMessage(100);
    }

    public DammakuMsgBean getDammakuMsgBean() {
        return msgBean;
    }

    public void setAnimListener(DanmakuAnimListener animListener) {
        this.animListener = animListener;
    }

    public interface DanmakuAnimListener {
        void onFinish();
    }
}
