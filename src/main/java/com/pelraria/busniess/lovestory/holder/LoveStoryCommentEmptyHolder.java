/*
 * Shows the empty-comments placeholder. create inflates comment_empty_item, the constructor finds
 * the RecycleEmptyView, and bind sets its text, image and size. The row's data is never read, so
 * any LoveStoryItem can be bound here.
 */
package com.pelraria.busniess.lovestory.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryItem;
import com.xyz.qingtian.R;

public class LoveStoryCommentEmptyHolder extends LoveStoryBaseHolder {
    private RecycleEmptyView emptyView;

    public LoveStoryCommentEmptyHolder(View itemView) {
        super(itemView);
        emptyView = itemView.findViewById(R.id.empty_view);
    }

    public static LoveStoryCommentEmptyHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.comment_empty_item, parent, false);
        return new LoveStoryCommentEmptyHolder(view);
    }

    @Override
    public void bind(LoveStoryItem loveStoryItem, int position) {
        super.bind(loveStoryItem, position);
        // The text, the image and the 110 by 82 dp size are reapplied on every bind. They match
        // the error row except for the text.
        emptyView.setEmptyText("暂无评论，快来抢沙发吧～");
        emptyView.setEmptyImageResource(R.drawable.dynamic_comment_empty);
        emptyView.setEmptyImageSizeDp(110, 82);
    }
}
