/*
 * Routes taps and long presses on rows of the comment-detail list to the owning activity. A tap
 * opens the reply dialog through owner.showReplyDialog with mode 1. A long press opens a
 * CommentOptionDialog for the pressed comment.
 */
package com.pelraria.busniess.community.ui.activity;

import android.text.TextUtils;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.video.adapter.DynamicCommentAdapter;
import com.pelraria.account.im.AccountManager;
import com.pelraria.community.dialog.CommentOptionDialog;

class CommentDetailAdapterListener implements DynamicCommentAdapter.CommentActionListener {

    final CommentDetailActivity owner;

    CommentDetailAdapterListener(CommentDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentClick(CommentBean commentBean) {
        owner.showReplyDialog(commentBean, 1);
    }

    @Override
    public void onCommentLongClick(CommentBean commentBean) {
        // A long press on the row whose request id matches the page's own comment
        // (owner.commentBean) is ignored.
        if (TextUtils.equals(commentBean.getRequestId(), owner.commentBean.getRequestId())) {
            return;
        }
        // isOwner compares the AccountManager account id with the author of owner.commentBean, the
        // page's top comment, not with the author of the pressed row.
        boolean isOwner = TextUtils.equals(
                AccountManager.getInstance(owner.currentActivity).getAccid(),
                owner.commentBean.getUserId()
        );
        CommentOptionDialog dialog = new CommentOptionDialog(owner.currentActivity,
                owner.dynamicInfo, commentBean, isOwner);
        dialog.show();
    }
}
