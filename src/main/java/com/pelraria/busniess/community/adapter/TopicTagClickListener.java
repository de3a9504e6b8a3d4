/*
 * Routes a tap on a topic tag by the adapter's mode, read at tap time. In mode 2 the topic is
 * reported as selected. In mode 1 the tag either triggers adding or reports the topic as removed.
 * Any other mode does nothing.
 */
package com.pelraria.busniess.community.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.TopicBean;

class TopicTagClickListener implements View.OnClickListener {
    final DynamicTopicTagAdapter adapter;
    final TopicBean topic;

    TopicTagClickListener(DynamicTopicTagAdapter adapter, TopicBean topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (this.adapter.mode == 2) {
            if (this.adapter.listener != null) {
                this.adapter.listener.onTopicSelected(this.topic);
            }
        } else if (this.adapter.mode == 1) {
            // In mode 1, a topic of type 3 calls onAddClicked instead of being removed. Every
            // other type goes to onTopicRemoved.
            if (this.topic.getType() == 3) {
                if (this.adapter.listener != null) {
                    this.adapter.listener.onAddClicked();
                }
            } else if (this.adapter.listener != null) {
                this.adapter.listener.onTopicRemoved(this.topic);
            }
        } else {
            int currentMode = this.adapter.mode;
        }

    }
}
