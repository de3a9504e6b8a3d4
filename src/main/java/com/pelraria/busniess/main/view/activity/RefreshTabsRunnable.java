/*
 * Brings the family and live tabs in line with the current polling config by adding or removing
 * their pagers. Only when something changed does it notify the adapter and reselect currentTab's
 * position. If the current tab's pager was removed, for example live turned off while "_Live" is
 * open, its key is gone from mapPages, so it falls back to the home tab.
 */
package com.pelraria.busniess.main.view.activity;

import com.pelraria.feature.polling.config.PollingConfig;

class RefreshTabsRunnable implements Runnable {
    final MainActivity activity;

    RefreshTabsRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean liveAdded = false;
        boolean familyAdded;
        boolean familyRemoved;

        boolean needFamily = PollingConfig.hasFamilyNavSite();
        if (needFamily) {
            familyAdded = activity.addFamilyPager();
            familyRemoved = false;
        } else {
            familyRemoved = activity.removeFamilyPager();
            familyAdded = false;
        }

        boolean liveRemoved;
        boolean needLive = PollingConfig.isLiveOn();
        if (needLive) {
            liveAdded = activity.addLivePager();
            liveRemoved = false;
        } else {
            liveRemoved = activity.removeLivePager();
        }

        if (familyAdded || familyRemoved || liveAdded || liveRemoved) {
            activity.pagerAdapter.notifyDataSetChanged();
            if (activity.mapPages.containsKey(MainActivity.currentTab)) {
                activity.selectCurrentPage();
            } else {
                activity.tabBottomView.selectHomeTab();
            }
        }
    }
}
