/*
 * Handles a tap on a comment row. Row 0 opens the holder's reply dialog for the bound bean; any
 * other row reports the bean to the adapter's listener, if one is set.
 */
package com.pelraria.busniess.community.video.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.CommentBean;

class CommentItemClickListener implements View.OnClickListener {

    private final CommentHolder holder;
    private final int position;
    private final CommentBean bean;

    CommentItemClickListener(CommentHolder holder, int position, CommentBean bean) {
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Holders bound through bindDetailItem always pass position 0, so for them this branch is
        // the one taken.
        if (position == 0) {
            holder.showReplyDialog(bean);
        } else if (holder.listener != null) {
            holder.listener.onCommentClick(bean);
        }
    }
}
