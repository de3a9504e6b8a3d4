package com.pelraria.busniess.live.activity;

import android.view.ViewTreeObserver;

/**
 * 定位异步回调 -> 移除监听 -> 滚动定位 (scroll to position, post-scroll)
 *
 * Classification: GlobalLayoutListener for post-scroll
 */
class ScrollToCurrentListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Fires once: it removes itself before scrolling, so later layout passes do not scroll again.
     */
    final ScrollToPositionTask scrollTask;

    ScrollToCurrentListener(ScrollToPositionTask scrollTask) {
        this.scrollTask = scrollTask;
    }

    /**
     * Runs after the jump from scrollToPosition is laid out, so the smooth scroll starts near the
     * target item.
     */
    @Override
    public void onGlobalLayout() {
        // Remove this listener
        scrollTask.fetchCallback.activity.recyclerView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        // Scroll to position
        scrollTask.fetchCallback.activity.layoutManager
                .smoothScrollTo(scrollTask.fetchCallback.position);
    }
}
