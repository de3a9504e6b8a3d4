/*
 * Handles a click on one topic tag in the flow adapter by reporting the tag's bound topic to the
 * adapter's listener through onTopicRemoved.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.TopicBean;

// 点击标签的监听回调
class DynamicTopicTagClickListener implements View.OnClickListener {
    final DynamicTopicTagFlowAdapter adapter;
    final TopicBean topic;

    DynamicTopicTagClickListener(DynamicTopicTagFlowAdapter adapter, TopicBean topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The listener is read from the adapter at click time, so a null listener drops the click
        // silently.
        if (this.adapter.listener != null) {
            this.adapter.listener.onTopicRemoved(this.topic);
        }
    }
}
