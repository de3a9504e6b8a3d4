/*
 * When run, sets both selfImage and otherImage of the PK view to GONE, so neither keeps its layout
 * space.
 */
package com.pelraria.busniess.live.pk.view;

import android.view.View;

class HideViewsRunnable implements Runnable {
    final LivePkBaseView pkView;

    HideViewsRunnable(LivePkBaseView view) {
        pkView = view;
    }

    @Override
    public void run() {
        pkView.selfImage.setVisibility(View.GONE);
        pkView.otherImage.setVisibility(View.GONE);
    }
}
