/*
 * When the countdown is clicked, PublishView shows its clear-screen layout again and removes the
 * countdown layout that was passed in.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

class CountDownEndCallback implements LiveCountDownLayout.OnCountDownClickListener {
    final LiveCountDownLayout layout;
    final PublishView view;

    CountDownEndCallback(PublishView publishView, LiveCountDownLayout countDownLayout) {
        this.view = publishView;
        this.layout = countDownLayout;
    }

    @Override
    public void onClick() {
        view.clearScreenLayout.setVisibility(View.VISIBLE);
        view.removeView(layout);
    }
}
