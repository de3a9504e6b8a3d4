/*
 * Handles clicks for a CommunityErrorView: it records the click with TrackMethodHook, then passes
 * the clicked view to the error view's retry listener if one is set.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class CommunityErrorClickListener implements View.OnClickListener {
    final CommunityErrorView view;

    CommunityErrorClickListener(CommunityErrorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (view.errorClickListener != null) {
            view.errorClickListener.onRetryClick(v);
        }
    }
}
