/*
 * On the publish-state callback, hides the pre-live layout when isOpen is true and shows it
 * otherwise. Its loading indicator and timeout are cleared in both cases.
 */
package com.pelraria.busniess.live.activity;

import android.view.View;

import com.pelraria.busniess.live.view.PublishView;

class PublishViewListener implements PublishView.OnStartPublishStateListener {

    final LivePushActivity activity;

    PublishViewListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPublishStart(boolean isOpen) {
        activity.livePreLayout.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        activity.livePreLayout.hideLoading();
        activity.livePreLayout.cancelTimeout();
    }
}
