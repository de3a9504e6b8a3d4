/*
 * Moves the face fragment's viewPager to the tab index captured at construction when its title is
 * clicked. The click is passed to TrackMethodHook.onClick before the page changes.
 */
package com.pelraria.busniess.im.menu;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {
    final FaceNavigatorAdapter navigatorAdapter;
    final int position;

    TabClickListener(FaceNavigatorAdapter faceNavigatorAdapter, int i) {
        this.navigatorAdapter = faceNavigatorAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.navigatorAdapter.fragment.viewPager.setCurrentItem(this.position);
    }
}
