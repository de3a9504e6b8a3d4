/*
 * When a danmaku item's hide animation ends, the item leaves the active list, goes back to the
 * idle pool and is hidden, so the layout can hand it out for another message.
 */
package com.pelraria.busniess.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 隐藏动画结束
 */
class ItemHideAnimListener extends AnimatorListenerAdapter {
    final DanmakuMsgLayout msgLayout;
    final DanmakuItemLayout layout;

    ItemHideAnimListener(DanmakuMsgLayout msgLayout, DanmakuItemLayout layout) {
        this.msgLayout = msgLayout;
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        msgLayout.idleItems.add(layout);
        msgLayout.activeItems.remove(layout);
        layout.setVisibility(View.GONE);
    }
}
