/*
 * Shows the network-error row of a comment list and makes it act as a retry button. create
 * inflates comment_error_item, and the constructor finds its RecycleEmptyView. Each bind sets the
 * message and image and attaches an ErrorRetryClickListener that holds this holder.
 */
package com.pelraria.busniess.community.ui.view.viewholder.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.video.holder.CommentBaseHolder;
import com.xyz.qingtian.R;

public class CommentErrorHolder extends CommentBaseHolder {
    private RecycleEmptyView emptyView;

    public CommentErrorHolder(View itemView) {
        super(itemView);
        emptyView = itemView.findViewById(R.id.empty_view);
    }

    public static CommentErrorHolder create(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.comment_error_item, parent, false);
        return new CommentErrorHolder(itemView);
    }

    @Override
    public void bindDetailItem(DetailItem item, int pos) {
        super.bindDetailItem(item, pos);
        emptyView.setEmptyText("网络异常点击重试～");
        emptyView.setEmptyImageResource(R.drawable.dynamic_comment_empty);
        emptyView.setEmptyImageSizeDp(110, 82);
        // Each bind creates a new listener that replaces the previous one, so a recycled row keeps
        // exactly one retry handler.
        emptyView.setOnClickListener(new ErrorRetryClickListener(this));
    }
}
