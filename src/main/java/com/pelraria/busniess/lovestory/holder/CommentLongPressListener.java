/*
 * Opens CommentOptionDialog on a long press of a comment row. It passes the holder's context, the
 * row's LoveStoryInfo and the commentInfo that the holder stored in its last bind.
 */
package com.pelraria.busniess.lovestory.holder;

import android.view.View;

import com.pelraria.busniess.lovestory.bean.detail.LoveStoryItem;
import com.pelraria.lovestory.comment.CommentOptionDialog;

class CommentLongPressListener implements View.OnLongClickListener {
    final LoveStoryCommentHolder holder;
    final LoveStoryItem item;

    CommentLongPressListener(LoveStoryCommentHolder holder, LoveStoryItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        new CommentOptionDialog(holder.context, item.getLoveStoryInfo(), holder.commentInfo).show();
        // Returning true consumes the long press, so no regular click fires after it.
        return true;
    }
}
