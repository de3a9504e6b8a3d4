/*
 * Turns text sent from the reply dialog into a reply request for the comment-detail screen. Blank
 * text gets a toast, and a missing owner.dynamicInfo stops silently. Otherwise a CommentBean
 * targeting `comment` and its author is sent with CommentApi.replyComment, and the dialog is
 * dismissed. The result arrives in CommentPostCallback.
 */
package com.pelraria.busniess.community.ui.activity;

import android.text.TextUtils;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.UserInfoBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.community.api.CommentApi;
import com.pelraria.comment.callback.QuickMsgSendCallback;

class CommentSubmitListener implements QuickMsgSendCallback {

    final CommentDetailActivity owner;
    /**
     * The comment being answered. It can differ from owner.commentBean, the thread's top comment,
     * whose request id becomes secondCommentId.
     */
    final CommentBean comment;

    CommentSubmitListener(CommentDetailActivity owner, CommentBean comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onSend(String message) {
        // trim() makes whitespace-only input count as empty, and it requires message to be
        // non-null.
        if (TextUtils.isEmpty(message.trim())) {
            UserErrorToaster.showErrorMessage("评论内容不可为空");
            return;
        }
        if (owner.dynamicInfo == null) {
            return;
        }

        // Level 0 becomes 1; any other level, for example 1 or 2, becomes 2.
        int level = comment.getCommentLevel() == 0 ? 1 : 2;
        CommentBean commentBean = new CommentBean();
        UserInfoBean userInfoBean = new UserInfoBean();

        // The target user is copied field by field from the answered comment's author into a new
        // UserInfoBean.
        userInfoBean.setUserId(comment.getUserInfo().getUserId());
        userInfoBean.setAvatar(comment.getUserInfo().getAvatar());
        userInfoBean.setUserName(comment.getUserInfo().getUserName());
        userInfoBean.setUserType(comment.getUserInfo().getUserType());

        commentBean.setTargetUserInfo(userInfoBean);
        commentBean.setContent(message);
        commentBean.setCommentLevel(level);
        commentBean.setActionObjectId(comment.getActionObjectId());
        commentBean.setSecondCommentId(owner.commentBean.getRequestId());
        commentBean.setTargetKey(comment.getRequestId());
        CommentApi.replyComment(commentBean, new CommentPostCallback(this));
        // The dialog is dismissed right after the request is sent, before any result.
        if (owner.replyDialog != null) {
            owner.replyDialog.dismiss();
        }
    }
}
