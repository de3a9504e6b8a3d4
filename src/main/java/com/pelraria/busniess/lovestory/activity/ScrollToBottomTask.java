/*
 * Runnable posted by ContentTextWatcher after each content edit; it scrolls the publish editor to
 * its bottom through the watcher's activity.
 */
package com.pelraria.busniess.lovestory.activity;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {

    final ContentTextWatcher host;

    ScrollToBottomTask(ContentTextWatcher host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.editScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
