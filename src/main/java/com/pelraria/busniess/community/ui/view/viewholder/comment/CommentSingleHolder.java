/*
 * Adapts a CommentHolder to the detail-list CommentBaseHolder API. create builds the inner
 * CommentHolder with the adapter's action listener, and the wrapper uses that holder's itemView as
 * its own. bind unwraps a DetailCommentSingleItem and forwards its comment bean and the dynamic
 * info to the inner holder.
 */
package com.pelraria.busniess.community.ui.view.viewholder.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelraria.busniess.community.bean.detail.DetailCommentSingleItem;
import com.pelraria.busniess.community.bean.detail.DetailItem;
import com.pelraria.busniess.community.video.adapter.DynamicCommentAdapter;
import com.pelraria.busniess.community.video.holder.CommentBaseHolder;
import com.pelraria.busniess.community.video.holder.CommentHolder;

public class CommentSingleHolder extends CommentBaseHolder {
    private CommentBaseHolder holder;

    public CommentSingleHolder(CommentBaseHolder holder) {
        // Passing the inner itemView means both holders drive one view, and the wrapper adds no
        // layout of its own.
        super(holder.itemView);
        this.holder = holder;
    }

    public static CommentSingleHolder create(LayoutInflater inflater, ViewGroup parent,
                                             DynamicCommentAdapter.CommentActionListener listener) {
        CommentHolder commentHolder = CommentHolder.create(inflater, parent, listener);
        return new CommentSingleHolder(commentHolder);
    }

    @Override
    public void bindDetailItem(DetailItem item, int pos) {
        super.bindDetailItem(item, pos);
        // Other item types stop after the base bind, so the row keeps whatever it last showed.
        if (!(item instanceof DetailCommentSingleItem)) return;
        // The third argument passed to bindComment is always 1 here.
        holder.bindComment(item.getDynamicInfo(), ((DetailCommentSingleItem) item).getCommentBean(),
                1);
    }
}
