/*
 * Reports the click to TrackMethodHook, then opens the reply dialog for owner.commentBean in mode
 * 0, where the reply listener uses mode 1.
 */
package com.pelraria.busniess.community.ui.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class CommentDetailSortClickListener implements View.OnClickListener {

    final CommentDetailActivity owner;

    CommentDetailSortClickListener(CommentDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        owner.showReplyDialog(owner.commentBean, 0);
    }
}
