/*
 * Shows the fixed "no comments yet" placeholder row in a comment list. create inflates the
 * comment_empty_item layout, and the constructor caches its RecycleEmptyView. Each bind runs the
 * base bind and then sets the same text, image and size again.
 */
package com.pelraria.busniess.community.ui.view.viewholder.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.video.holder.CommentBaseHolder;
import com.xyz.qingtian.R;

public class CommentEmptyHolder extends CommentBaseHolder {
    private RecycleEmptyView emptyView;

    public CommentEmptyHolder(View itemView) {
        super(itemView);
        emptyView = itemView.findViewById(R.id.empty_view);
    }

    public static CommentEmptyHolder create(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.comment_empty_item, parent, false);
        return new CommentEmptyHolder(itemView);
    }

    @Override
    public void bindDetailItem(DetailItem item, int pos) {
        super.bindDetailItem(item, pos);
        // The item's data is not read here, so every empty row looks the same: the text, the image
        // and the 110 by 82 dp size are all constants.
        emptyView.setEmptyText("暂无评论，快来抢沙发吧～");
        emptyView.setEmptyImageResource(R.drawable.dynamic_comment_empty);
        emptyView.setEmptyImageSizeDp(110, 82);
    }
}
