/*
 * On message 1, tells the pager layout manager its scroll went idle. The layout manager posts this
 * message with a delay while settling, so an idle report still arrives if the RecyclerView never
 * sends one in time.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

class ScrollStateHandler extends Handler {

    final ViewPagerLayoutManager layoutManager;

    ScrollStateHandler(ViewPagerLayoutManager pagerLayoutManager) {
        layoutManager = pagerLayoutManager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            layoutManager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}
