/*
 * Turns text typed into the comment dialog into a level-1 reply aimed at the author of the comment
 * being answered. It sends the reply through CommentApi.replyComment with a CommentAddCallback,
 * which reads commentHolder from this object to update the list.
 */
package com.pelraria.busniess.community.video.holder;

import android.text.TextUtils;

import com.pelraria.comment.callback.QuickMsgSendCallback;
import com.pelraria.comment.ui.CommentDialog;
import com.pelraria.busniess.community.api.CommentApi;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.UserInfoBean;
import com.pelraria.toast.UserErrorToaster;

class ReplyInputListener implements QuickMsgSendCallback {

    final CommentHolder commentHolder;
    final CommentBean bean;
    final CommentDialog dialog;

    ReplyInputListener(CommentHolder holder, CommentBean bean, CommentDialog dialog) {
        this.commentHolder = holder;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public void onSend(String content) {
        // The check uses the trimmed text, so input like "   " is rejected, but the untrimmed text
        // is what gets sent.
        if (TextUtils.isEmpty(content.trim())) {
            UserErrorToaster.showErrorMessage("评论内容不可为空");
            return;
        }

        CommentBean commentBean = new CommentBean();
        // The target user is a new UserInfoBean, filled field by field from the replied comment's
        // author.
        UserInfoBean targetUserInfoBean = new UserInfoBean();
        targetUserInfoBean.setUserId(bean.getUserInfo().getUserId());
        targetUserInfoBean.setAvatar(bean.getUserInfo().getAvatar());
        targetUserInfoBean.setUserName(bean.getUserInfo().getUserName());
        targetUserInfoBean.setUserType(bean.getUserInfo().getUserType());
        commentBean.setTargetUserInfo(targetUserInfoBean);
        commentBean.setContent(content);
        commentBean.setCommentLevel(1);
        commentBean.setActionObjectId(bean.getActionObjectId());
        // The reply is keyed to the replied comment's requestId and carries its actionObjectId.
        commentBean.setTargetKey(bean.getRequestId());
        CommentApi.replyComment(commentBean, new CommentAddCallback(this));
        // The dialog closes right after the request is issued, without waiting for its result.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
