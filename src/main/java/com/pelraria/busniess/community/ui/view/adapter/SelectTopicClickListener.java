/*
 * Reports the tapped topic tag to the adapter's listener through onTopicSelected, subject to a
 * global click throttle.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.common.drawable.ClickThrottle;

class SelectTopicClickListener implements View.OnClickListener {
    final SelectTopicAdapter adapter;
    final TopicTagBean topicTag;

    SelectTopicClickListener(SelectTopicAdapter adapter, TopicTagBean data) {
        this.adapter = adapter;
        this.topicTag = data;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The listener check runs first, so with no listener ClickThrottle.canClickPrimary is
        // never called. A tap the throttle rejects is dropped.
        if (this.adapter.listener != null && ClickThrottle.canClickPrimary()) {
            this.adapter.listener.onTopicSelected(this.topicTag);
        }
    }
}
