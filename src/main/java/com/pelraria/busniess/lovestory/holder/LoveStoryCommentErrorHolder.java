/*
 * Shows the comment load error placeholder, built like the empty-comments row but from
 * comment_error_item and with a different text. bind also makes the whole placeholder tappable and
 * routes taps to CommentErrorRetryListener.
 */
package com.pelraria.busniess.lovestory.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryItem;
import com.xyz.qingtian.R;

public class LoveStoryCommentErrorHolder extends LoveStoryBaseHolder {
    private RecycleEmptyView emptyView;

    public LoveStoryCommentErrorHolder(View itemView) {
        super(itemView);
        emptyView = itemView.findViewById(R.id.empty_view);
    }

    public static LoveStoryCommentErrorHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.comment_error_item, parent, false);
        return new LoveStoryCommentErrorHolder(view);
    }

    @Override
    public void bind(LoveStoryItem loveStoryItem, int position) {
        super.bind(loveStoryItem, position);
        emptyView.setEmptyText("网络异常点击重试～");
        emptyView.setEmptyImageResource(R.drawable.dynamic_comment_empty);
        emptyView.setEmptyImageSizeDp(110, 82);
        // A new listener is attached on each bind. setOnClickListener replaces the previous one,
        // so repeated binds leave a single handler.
        emptyView.setOnClickListener(new CommentErrorRetryListener(this));
    }
}
