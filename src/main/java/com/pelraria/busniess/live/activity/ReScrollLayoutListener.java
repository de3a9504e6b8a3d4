/*
 * Runs once after the next layout following ScrollAfterLayoutTask's jump: it unregisters itself
 * first, since global layout callbacks fire on every pass, then smooth-scrolls to the inserted
 * position to settle on it.
 */
package com.pelraria.busniess.live.activity;

import android.view.ViewTreeObserver;

/**
 * 插入后布局回调 -> 移除监听 -> 再次滚动
 *
 * Classification: GlobalLayoutListener for re-scroll
 */
class ReScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ScrollAfterLayoutTask scrollTask;

    ReScrollLayoutListener(ScrollAfterLayoutTask scrollTask) {
        this.scrollTask = scrollTask;
    }

    @Override
    public void onGlobalLayout() {
        // Remove this listener
        scrollTask.insertCallback.activity.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Scroll to position
        scrollTask.insertCallback.activity.layoutManager.smoothScrollTo(scrollTask.position);
    }
}
