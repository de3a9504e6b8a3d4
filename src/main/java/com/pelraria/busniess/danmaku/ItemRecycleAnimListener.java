/*
 * When a danmaku item's recycle animation ends, the item returns to the idle pool, leaves the
 * active list and is hidden. Unlike the hide listener, it also calls clearAnimations on the item
 * before the item is reused.
 */
package com.pelraria.busniess.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 回收动画结束：将item放回空闲列表，隐藏并清除动画
 */
class ItemRecycleAnimListener extends AnimatorListenerAdapter {
    final DanmakuMsgLayout msgLayout;
    final DanmakuItemLayout layout;

    ItemRecycleAnimListener(DanmakuMsgLayout msgLayout, DanmakuItemLayout layout) {
        this.msgLayout = msgLayout;
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        msgLayout.idleItems.add(layout);
        msgLayout.activeItems.remove(layout);
        layout.setVisibility(View.GONE);
        layout.clearAnimations();
    }
}
