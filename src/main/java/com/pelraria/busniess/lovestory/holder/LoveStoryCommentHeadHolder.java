/*
 * Shows the comment section header with the total comment count, which it reads from the row's
 * LoveStoryInfo.
 */
package com.pelraria.busniess.lovestory.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.busniess.lovestory.bean.detail.LoveStoryCommentHeadItem;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryItem;
import com.xyz.qingtian.R;

public class LoveStoryCommentHeadHolder extends LoveStoryBaseHolder {
    TextView commentNumView;

    public LoveStoryCommentHeadHolder(View itemView) {
        super(itemView);
        commentNumView = itemView.findViewById(R.id.comment_num);
    }

    public static LoveStoryCommentHeadHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_love_story_comment_head, parent, false);
        return new LoveStoryCommentHeadHolder(view);
    }

    @Override
    public void bind(LoveStoryItem loveStoryItem, int position) {
        super.bind(loveStoryItem, position);

        // The count stays 0 when the row is not a LoveStoryCommentHeadItem, so the header still
        // renders as 评论（0）.
        int commentNum = 0;
        if (loveStoryItem instanceof LoveStoryCommentHeadItem) {
            // A head item must have its loveStoryInfo set, because it is dereferenced here. For a
            // count of 12 the header reads 评论（12）.
            commentNum = loveStoryItem.getLoveStoryInfo().getCommentNum();
        }
        commentNumView.setText("评论（" + commentNum + "）");
    }
}
