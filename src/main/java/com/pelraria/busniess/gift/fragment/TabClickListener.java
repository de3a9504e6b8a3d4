/*
 * Switches the gift pager to its tab when the tab title is tapped. It reaches the pager through
 * the navigator adapter that created it.
 */
package com.pelraria.busniess.gift.fragment;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {
    final int index;
    final GiftTabNavigatorAdapter tabWidget;

    TabClickListener(GiftTabNavigatorAdapter giftTabNavigatorAdapter, int i) {
        this.tabWidget = giftTabNavigatorAdapter;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The click is reported to the tracker before the page changes.
        TrackMethodHook.onClick(view);
        tabWidget.pager.viewPager.setCurrentItem(index);
    }
}
