/*
 * When the recommend audio tab view is clicked, reports the click to the tracking hook and then
 * sends event 156 through the shared EventDispatcher instance.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;

class RecommendAudioViewClickListener implements View.OnClickListener {
    final LiveRecommendTabAudioView audioTabView;

    RecommendAudioViewClickListener(LiveRecommendTabAudioView view) {
        this.audioTabView = view;
    }

    @Override
    public void onClick(View view) {
        com.tellelix.tracker.TrackMethodHook.onClick(view);
        EventDispatcher.getInstance().sendEvent(156);
    }
}
