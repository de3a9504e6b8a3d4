/*
 * Recycles a float item like the end listener does, but after the hide animation and without
 * stopping the item's animation. On end or cancel the item returns to the idle pool, leaves the
 * active list and is hidden. Only a cancel notifies the container's listener.
 */
package com.pelraria.busniess.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 隐藏动画结束
 */
class FloatItemHideListener extends AnimatorListenerAdapter {
    final FloatMsgContainer container;
    final FloatMsgBaseItem item;

    FloatItemHideListener(FloatMsgContainer container, FloatMsgBaseItem item) {
        this.container = container;
        this.item = item;
    }

    private void recycleItem() {
        container.idleItems.add(item);
        container.activeItems.remove(item);
        item.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        recycleItem();
        if (container.animListener != null) {
            container.animListener.onAnimCancel();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        recycleItem();
    }
}
