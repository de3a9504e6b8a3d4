/*
 * Scrolls the picture grid to the last item of the list just shown; it is posted, so it runs after
 * that list is applied.
 */
package com.pelraria.busniess.friends.report;

import java.util.List;

class ScrollToEndTask implements Runnable {
    final FriendReportActivity activity;
    final List items;

    ScrollToEndTask(FriendReportActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.recyclerView.scrollToPosition(items.size() - 1);
    }
}
