/*
 * Refresh listener that reloads the main tab pager's tvWallView each time a refresh fires, and
 * does nothing else.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.blinddate.callback.RefreshListener;

class MainTabRefreshListener implements RefreshListener {

    final MainTabPager pager;

    MainTabRefreshListener(MainTabPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        pager.tvWallView.refresh();
    }
}
