/*
 * Opens the detail screen of a single topic by its id and name when the view is tapped, after the
 * tracker hook records the click.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.app.Activity;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.busniess.community.ui.activity.TopicDetailActivity;

/**
 * 话题点击跳转到话题详情页
 */
class TopicClickListener implements View.OnClickListener {
    final SquareDynamicHolder holder;
    final TopicBean topic;

    TopicClickListener(SquareDynamicHolder holder, TopicBean topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // holder.context is cast to Activity, so the holder needs an Activity context here.
        TopicDetailActivity.startWithId((Activity) holder.context, topic.getId(), topic.getName());
    }
}
