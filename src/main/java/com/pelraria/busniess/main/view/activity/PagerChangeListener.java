/*
 * Passes the home pager's load-state callbacks to the tab bar: a result toggles the home tab's
 * go-top mode, and completion restores the normal home tab.
 */
package com.pelraria.busniess.main.view.activity;

import com.pelraria.blinddate.callback.LoadStateListener;

class PagerChangeListener implements LoadStateListener {
    final MainActivity activity;

    PagerChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean b) {
        activity.tabBottomView.setGoTopMode(b);
    }

    @Override
    public void onComplete() {
        activity.tabBottomView.restoreHomeTab();
    }
}
