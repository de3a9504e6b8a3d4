/*
 * Click listener that reports the click to the tracker first and then hands all further handling
 * to the live tab pager's handleClick.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class LiveTabClickListener2 implements View.OnClickListener {

    final MainLiveTabPager pager;

    LiveTabClickListener2(MainLiveTabPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        pager.handleClick();
    }
}
