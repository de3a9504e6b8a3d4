/*
 * Runnable posted by KeyboardVisibilityListener that scrolls the publish editor's scroll view to
 * its bottom, reaching the activity through that listener.
 */
package com.pelraria.busniess.lovestory.activity;

import android.widget.ScrollView;

class ScrollToBottomOnKeyboardTask implements Runnable {

    final KeyboardVisibilityListener host;

    ScrollToBottomOnKeyboardTask(KeyboardVisibilityListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.editScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
