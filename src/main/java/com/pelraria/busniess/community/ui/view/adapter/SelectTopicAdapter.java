/*
 * Lists topic tags a post can be linked to, each row showing the topic's name, its cover when
 * there is one and a formatted participant count. Tapping a row creates a SelectTopicClickListener
 * with this adapter and that row's topic. The OnTopicSelectListener given through setListener is
 * kept in a package-visible field.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.comment.list.CommentConverter;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.xyz.qingtian.R;

import java.util.List;

public class SelectTopicAdapter extends RecyclerView.Adapter<SelectTopicAdapter.TopicViewHolder> {

    private List<TopicTagBean> topics;

    private LayoutInflater inflater;

    /**
     * Null until setListener is called.
     */
    OnTopicSelectListener listener;

    public SelectTopicAdapter(Activity activity,List<TopicTagBean> topics) {
        this.inflater = LayoutInflater.from(activity);
        this.topics = topics;
    }

    public void setListener(OnTopicSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        final TopicTagBean topic = topics.get(position);
        holder.bind(position, topic);
        // A new click listener is made on every bind, so a recycled row always carries the topic
        // it now shows.
        holder.itemView.setOnClickListener(new SelectTopicClickListener(this,topic));
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_status_topic,
                viewGroup,
                false);
        TopicViewHolder viewHolder = new TopicViewHolder(itemView);
        return viewHolder;
    }

    public interface OnTopicSelectListener{
        void onTopicSelected(TopicTagBean topic);
    }

    class TopicViewHolder extends RecyclerView.ViewHolder{
        private ImageView coverImage;

        private TextView titleView;

        private TextView contentView;

        TopicViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.holder_topic_item_ImageView);
            titleView = itemView.findViewById(R.id.holder_topic_title_TextView);
            contentView = itemView.findViewById(R.id.holder_topic_content_TextView);
        }

        /**
         * The cover loads only when present. Without one, the ImageView is cleared so a recycled
         * row does not keep the image it last showed.
         */
        void  bind(int position, TopicTagBean topic){
            titleView.setText(topic.getName());

            TopicTagBean.CoverBean cover = topic.getCover();
            if (cover != null){
                ImageLoader.loadFitImage(coverImage.getContext(),
                        coverImage,
                        cover.getData());
            } else {
                coverImage.setImageDrawable(null);
            }
            // formatCount turns the join number into display text, and the fixed suffix labels it
            // as a participant count.
            String content = CommentConverter.formatCount(topic.getJoinNum()) + "参与";
            contentView.setText(content);
        }
    }
}
