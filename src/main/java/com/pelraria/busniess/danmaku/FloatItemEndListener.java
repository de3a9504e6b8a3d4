/*
 * Returns a float item to the container's idle pool when its animation ends or is cancelled. The
 * item leaves the active list, is hidden and has its animation stopped. Only a cancel is passed on
 * to the container's listener; a normal end calls no listener.
 */
package com.pelraria.busniess.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 回收动画结束或取消：将item放回空闲列表，隐藏并停止动画
 */
class FloatItemEndListener extends AnimatorListenerAdapter {
    final FloatMsgContainer container;
    final FloatMsgBaseItem item;

    FloatItemEndListener(FloatMsgContainer container, FloatMsgBaseItem item) {
        this.container = container;
        this.item = item;
    }

    private void recycleItem() {
        container.idleItems.add(item);
        container.activeItems.remove(item);
        item.setVisibility(View.GONE);
        item.stopAnimation();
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
