/*
 * Shows topic tags as "#name" chips whose look depends on the int mode given to the constructor:
 * mode 2 gives each chip a delete icon, and mode 1 styles chips by topic type and turns type 3
 * into an add entry. Each bind attaches a TopicTagClickListener holding this adapter and the
 * topic. OnTopicActionListener declares the three callbacks whose implementation the adapter
 * keeps.
 */
package com.pelraria.busniess.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;

public class DynamicTopicTagAdapter extends RecyclerView.Adapter<DynamicTopicTagAdapter.TopicHolder> {

    private ArrayList<TopicBean> topics;
    int mode;
    OnTopicActionListener listener;

    public interface OnTopicActionListener {
        void onTopicSelected(TopicBean topic);

        void onTopicRemoved(TopicBean topic);

        void onAddClicked();
    }

    public DynamicTopicTagAdapter(ArrayList<TopicBean> topics, int mode, OnTopicActionListener listener) {
        this.topics = topics;
        this.mode = mode;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamic_topic_tag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        final TopicBean bean = topics.get(position);
        // Set first for every row; the type 3 entry in mode 1 replaces this text below.
        holder.nameView.setText("#" + bean.getName());
        // Mode 2 shows the delete icon; mode 1 colours topics by type and shows an add entry for type 3
        if (mode == 2) {
            // Mode 2 ignores type, so every topic, type 3 included, gets the delete icon and the
            // same text colour.
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
            holder.nameView.setTextColor(ResourceUtils.getColor2(R.color.color_444444));
        } else if (mode == 1) {
            // Example: in mode 1 a type 3 topic shows the add icon and "添加话题" text, a type 2 topic
            // takes color_8D57FC, and any other type takes color_999999.
            if (bean.getType() == 3) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.addButton.setVisibility(View.VISIBLE);
                holder.nameView.setText("添加话题");
                holder.nameView.setTextColor(ResourceUtils.getColor2(R.color.color_444444));
            } else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.addButton.setVisibility(View.GONE);
                if (bean.getType() == 2) {
                    holder.nameView.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
                } else {
                    holder.nameView.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
                }
            }
        }
        // Modes other than 1 and 2 leave icon visibility and text colour as they were; a new
        // listener per bind ties the click to this row's topic.
        holder.itemView.setOnClickListener(new TopicTagClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of throwing.
        if (topics == null) {
            return 0;
        }
        return topics.size();
    }

    public static class TopicHolder extends RecyclerView.ViewHolder {

        public TopicHolder(@NonNull View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.topic_add);
            nameView = itemView.findViewById(R.id.topic_name);
            deleteButton = itemView.findViewById(R.id.topic_delete);
        }

        private ImageView addButton;
        private TextView nameView;
        private ImageView deleteButton;
    }
}
