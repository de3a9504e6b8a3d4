/*
 * Shows the total comment count above a comment list. create inflates comment_times_item, and bind
 * reads the count from the item's DynamicInfo when the item is a DetailCommentHeadItem.
 */
package com.pelraria.busniess.community.ui.view.viewholder.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.busniess.community.bean.detail.DetailCommentHeadItem;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.video.holder.CommentBaseHolder;
import com.xyz.qingtian.R;

public class CommentHeadHolder extends CommentBaseHolder {
    TextView countView;

    public CommentHeadHolder(View itemView) {
        super(itemView);
        countView = itemView.findViewById(R.id.tv_comment_num);
    }

    public static CommentHeadHolder create(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.comment_times_item, parent, false);
        return new CommentHeadHolder(itemView);
    }

    @Override
    public void bindDetailItem(DetailItem item, int pos) {
        super.bindDetailItem(item, pos);
        // head item 表示总评论数
        int head = 0;
        // Other item types never call getDynamicInfo and fall through with the default of 0.
        if (item instanceof DetailCommentHeadItem) {
            head = item.getDynamicInfo().getCommentNum();
        }
        // Zero and negative counts both show as "0": a count of -1 shows "0", while a count of 12
        // shows "12".
        if (head <= 0) {
            countView.setText("0");
        } else {
            countView.setText(String.valueOf(head));
        }
    }
}
