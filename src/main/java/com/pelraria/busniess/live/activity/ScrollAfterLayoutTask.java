package com.pelraria.busniess.live.activity;

/**
 * 插入新项后滚动任务 -> scrollToPosition -> 监听布局回调 -> 再次滚动
 *
 * Classification: Post-layout scroll callback
 */
class ScrollAfterLayoutTask implements Runnable {
    final LiveInfoInsertCallback insertCallback;
    final int position;

    /**
     * position is the index returned by LiveInfoInsertCallback, either an existing entry or a
     * newly inserted one.
     */
    ScrollAfterLayoutTask(LiveInfoInsertCallback insertCallback, int position) {
        this.insertCallback = insertCallback;
        this.position = position;
    }

    /**
     * Runs posted, after the insert's notifyDataSetChanged. It jumps first, then smooth-scrolls
     * after layout.
     */
    @Override
    public void run() {
        // Scroll to position
        insertCallback.activity.layoutManager.scrollToPosition(position);
        // Add GlobalLayoutListener for re-scroll
        insertCallback.activity.recyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ReScrollLayoutListener(this));
    }
}
