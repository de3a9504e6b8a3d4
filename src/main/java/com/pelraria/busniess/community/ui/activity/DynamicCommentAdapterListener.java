/*
 * Handles taps and long presses on comment rows of the dynamic-detail list. A tap opens the reply
 * dialog in mode 1 without passing the tapped comment. A long press opens a CommentOptionDialog
 * for whichever comment was pressed, using the constructor without an owner flag.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.video.adapter.DynamicCommentAdapter;
import com.pelraria.community.dialog.CommentOptionDialog;

class DynamicCommentAdapterListener implements DynamicCommentAdapter.CommentActionListener {

    final DynamicDetailActivity owner;

    DynamicCommentAdapterListener(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentClick(CommentBean commentBean) {
        owner.showReplyDialog(1);
    }

    @Override
    public void onCommentLongClick(CommentBean commentBean) {
        CommentOptionDialog dialog = new CommentOptionDialog(owner.currentActivity,
                owner.dynamicInfo, commentBean);
        dialog.show();
    }
}
