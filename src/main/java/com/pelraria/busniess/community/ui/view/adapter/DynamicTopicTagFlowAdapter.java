/*
 * Fills a RouteeFlowLayout with one inflated tag view per TopicBean. Binding prefixes each name
 * with "#", can recolour it by topic type, and attaches a DynamicTopicTagClickListener that hands
 * the topic back to the shared listener.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.community.adapter.DynamicTopicTagAdapter;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.busniess.mine.view.widget.RouteeFlowLayout;
import com.xyz.qingtian.R;

import java.util.List;

public class DynamicTopicTagFlowAdapter extends RouteeFlowLayout.RouteeFlowAdapter<DynamicTopicTagFlowAdapter.TopicTagViewHolder> {
    /**
     * Package-private so DynamicTopicTagClickListener can read it when a tag is tapped. It may be
     * null.
     */
    DynamicTopicTagAdapter.OnTopicActionListener listener;
    private Context context;
    private List<TopicBean> topics;
    private int colorMode;  // 为 1 时按话题类型设置文字颜色

    public DynamicTopicTagFlowAdapter(Context ctx, List<TopicBean> topics, int colorMode, DynamicTopicTagAdapter.OnTopicActionListener onTopicActionListener) {
        this.context = ctx;
        this.topics = topics;
        this.colorMode = colorMode;
        this.listener = onTopicActionListener;
    }

    @Override
    public int getItemCount() {
        return this.topics.size();
    }

    @Override
    public TopicTagViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(this.context)
                .inflate(R.layout.dynamic_topic_tag_item, parent, false);
        return new TopicTagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopicTagViewHolder holder, int position) {
        // 获取当前标签对象
        TopicBean topic = this.topics.get(position);
        // A topic named "music" shows as "#music". Only colorMode 1 changes the text colour: type
        // 2 gets color_8D57FC and any other type gets color_999999. In other modes the layout's
        // colour is left as it is.
        holder.nameView.setText("#" + topic.getName());

        // 话题名称 根据不同的类型设置不同的颜色
        if (this.colorMode == 1)
            holder.nameView.setTextColor(topic.getType() == 2 ? ResourceUtils.getColor2(R.color.color_8D57FC) : ResourceUtils.getColor2(R.color.color_999999));

        // A new listener is built on each bind, so the tag view carries the topic for the position
        // it currently shows.
        holder.itemView.setOnClickListener(new DynamicTopicTagClickListener(this, topic));

    }

    /**
     * Looks up the topic_name TextView once, when the item view is created, and keeps it for every
     * later bind.
     */
    public static class TopicTagViewHolder extends RouteeFlowLayout.ViewHolder {
        TextView nameView;

        public TopicTagViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.topic_name);
        }
    }
}
