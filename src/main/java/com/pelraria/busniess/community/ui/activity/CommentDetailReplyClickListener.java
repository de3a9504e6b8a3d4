/*
 * Reports the click to TrackMethodHook, then opens the reply dialog for the page's own comment
 * (owner.commentBean) in mode 1.
 */
package com.pelraria.busniess.community.ui.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class CommentDetailReplyClickListener implements View.OnClickListener {

    final CommentDetailActivity owner;

    CommentDetailReplyClickListener(CommentDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        owner.showReplyDialog(owner.commentBean, 1);
    }
}
