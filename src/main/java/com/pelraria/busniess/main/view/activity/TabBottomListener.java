/*
 * Handles tab-bar clicks. Selecting a different tab goes through changeTab, which updates the
 * static currentTab, moves the ViewPager and then tells the old and new pagers about the switch;
 * it also restarts the recommendation hide timer. Clicking the tab already shown does something
 * specific to that tab: home and live call onPageHide on their pager, family refreshes, and
 * messages and mine do nothing. Every click reports the tab's view id with type 1, whether or not
 * the tab changed.
 */
package com.pelraria.busniess.main.view.activity;

import android.text.TextUtils;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.busniess.main.view.widget.MainTabBottomView;

class TabBottomListener implements MainTabBottomView.TabClickCallback {

    final MainActivity activity;

    TabBottomListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run after currentTab is updated: the first lookup uses the saved old key and marks that
     * pager hidden, and the second uses the new key and marks that pager shown.
     */
    private void notifyPagerVisibility(String fromTab) {
        if (activity.mapPages.containsKey(fromTab)) {
            activity.mapPages.get(fromTab).setLoadedFalse(false);
        }
        if (activity.mapPages.containsKey(MainActivity.currentTab)) {
            activity.mapPages.get(MainActivity.currentTab).setLoadedTrue(true);
        }
    }

    /**
     * The old key is saved before the static field is overwritten, because notifyPagerVisibility
     * needs both keys.
     */
    private void changeTab(String tab) {
        String from = MainActivity.currentTab;
        MainActivity.currentTab = tab;
        activity.selectCurrentPage();
        notifyPagerVisibility(from);
    }

    @Override
    public void onHomeTabSelected() {
        if (!TextUtils.equals(MainActivity.currentTab, "_Main")) {
            changeTab("_Main");
            RecommendAnchorManager.getInstance().restartHideTimer();
        } else {
            // Reselecting home calls onPageHide on the main pager instead of switching.
            activity.mainTabPager.onPageHide();
        }
        ViewReporter.reportSimple("155", 1);
    }

    @Override
    public void onMessageTabSelected() {
        if (!TextUtils.equals(MainActivity.currentTab, "_Msg")) {
            changeTab("_Msg");
            RecommendAnchorManager.getInstance().restartHideTimer();
        }
        ViewReporter.reportSimple("158", 1);
    }

    @Override
    public void onFamilyTabSelected() {
        if (!TextUtils.equals(MainActivity.currentTab, "_FAMILY")) {
            changeTab("_FAMILY");
            RecommendAnchorManager.getInstance().restartHideTimer();
        } else {
            // Reselecting family reloads the family page.
            activity.reloadCurrentPage();
        }
        ViewReporter.reportSimple("157", 1);
    }

    @Override
    public void onMineTabSelected() {
        if (!TextUtils.equals(MainActivity.currentTab, "_User")) {
            changeTab("_User");
            // Switching to the mine tab may also open the bind-phone screen, at most once a day.
            activity.showBindPhoneIfNeeded();
            RecommendAnchorManager.getInstance().restartHideTimer();
        }
        ViewReporter.reportSimple("159", 1);
    }

    @Override
    public void onLiveTabSelected() {
        if (!TextUtils.equals(MainActivity.currentTab, "_Live")) {
            changeTab("_Live");
            RecommendAnchorManager.getInstance().restartHideTimer();
        } else if (activity.livePager != null) {
            activity.livePager.onPageHide();
        }
        ViewReporter.reportSimple("156", 1);
    }
}
