/*
 * Reports a long press on a comment row to the holder's listener, if one is set. It always returns
 * true, consuming the press even when no listener exists.
 */
package com.pelraria.busniess.community.video.holder;

import android.view.View;

import com.pelraria.busniess.community.bean.CommentBean;

class CommentItemLongClickListener implements View.OnLongClickListener {

    private final CommentHolder holder;
    private final CommentBean bean;

    CommentItemLongClickListener(CommentHolder holder, CommentBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.listener != null) {
            holder.listener.onCommentLongClick(bean);
        }
        return true;
    }
}
