/*
 * Click handler for RandomPreDscView's background-wait text. It records the click, marks
 * RandomMatchManager as matching and finishes the view's host, whose context must be an Activity.
 */
package com.pelraria.busniess.randommach.view;

import android.app.Activity;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.videochat.match.RandomMatchManager;

class ReturnClickListener implements View.OnClickListener {

    final RandomPreDscView dscView;

    ReturnClickListener(RandomPreDscView dscView) {
        this.dscView = dscView;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        RandomMatchManager.getInstance().setMatching();
        ((Activity)dscView.getContext()).finish();
    }
}
