/*
 * Selects the ViewPager page at this tab's position when its title is tapped, reaching the pager
 * through the navigator adapter's activity.
 */
package com.pelraria.busniess.friends.base;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {
	final TabNavigatorAdapter navigatorAdapter;
	final int position;

	TabClickListener(TabNavigatorAdapter tabNavigatorAdapter, int index) {
		this.navigatorAdapter = tabNavigatorAdapter;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		TrackMethodHook.onClick(v);
		navigatorAdapter.activity.viewPager.setCurrentItem(position);
	}
}
