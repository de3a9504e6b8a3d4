/*
 * Ends the pager's pull-to-refresh state when run; because it is posted with a delay, it skips a
 * recycler view that is null by then.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class RefreshRunnable implements Runnable {
    final FriendsBasePager pager;

    RefreshRunnable(FriendsBasePager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        XRecyclerView rv = pager.recyclerView;
        if (rv != null)
            rv.refreshComplete();
    }
}
