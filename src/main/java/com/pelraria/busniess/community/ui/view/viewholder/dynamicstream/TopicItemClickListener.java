/*
 * Handles taps on a topic grid page built by SquareTopicHolder.createPage. It looks up the tapped
 * position in the same slice of tags that the page's adapter shows.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.busniess.community.ui.activity.TopicDetailActivity;
import com.pelraria.busniess.community.ui.activity.TopicListActivity;
import com.pelraria.common.drawable.ActivityNavigator;

import java.util.List;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final SquareTopicHolder holder;
    /**
     * Raw list of TopicTagBean, with each element cast on click. Positions index this page's
     * slice, not the full tag list.
     */
    final List tags;


    TopicItemClickListener(SquareTopicHolder outer,List tags) {
        holder = outer;
        this.tags = tags;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TrackMethodHook.onItemClick(this, parent, view, position, id);
        TopicTagBean tagBean = (TopicTagBean)tags.get(position);
            // The "topic_circle" entry opens the full topic list. Any other tag opens its detail
            // screen with the whole bean, which needs holder.context to be an Activity.
            if (TextUtils.equals(tagBean.getId(), "topic_circle")) {
                ActivityNavigator.startActivity(holder.context, TopicListActivity.class);
            } else {
                TopicDetailActivity.startWithBean((Activity) holder.context, tagBean);
            }
        }
}
