/*
 * Shows the pager's empty view only while its item list is empty and hides it otherwise;
 * FriendsBasePager posts it after a delay.
 */
package com.pelraria.busniess.friends.base;

import android.view.View;

class EmptyViewRunnable implements Runnable {
    final FriendsBasePager pager;

    EmptyViewRunnable(FriendsBasePager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (pager.emptyView != null) {
            pager.emptyView.setVisibility(pager.items.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
