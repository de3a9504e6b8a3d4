/*
 * Scrolls the play list to the item just fetched by LiveInfoFetchCallback, run via post after the
 * adapter refresh. Position 0 gets a smooth scroll alone; any other position jumps there, then
 * ScrollToCurrentListener smooth-scrolls again after the next layout.
 */
package com.pelraria.busniess.live.activity;

/**
 * 列表滚动任务 -> 条件判断: position == 0 ?
 *
 * Classification: Position-based scroll dispatcher
 */
class ScrollToPositionTask implements Runnable {
    final LiveInfoFetchCallback fetchCallback;

    ScrollToPositionTask(LiveInfoFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void run() {
        if (fetchCallback.position == 0) {
            // Position 0 -> direct smoothScrollTo
            fetchCallback.activity.layoutManager.smoothScrollTo(0);
        } else {
            // Non-zero -> scrollToPosition + post-scroll listener
            fetchCallback.activity.layoutManager.scrollToPosition(fetchCallback.position);
            fetchCallback.activity.recyclerView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ScrollToCurrentListener(this));
        }
    }
}
