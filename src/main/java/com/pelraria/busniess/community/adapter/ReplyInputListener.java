/*
 * Sends the text typed in a CommentDialog as a reply to the comment described by the CommentBean
 * given at construction, then closes the dialog; the result arrives at a CommentCallback built
 * from this listener.
 */
package com.pelraria.busniess.community.adapter;

import android.text.TextUtils;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.UserInfoBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.comment.callback.QuickMsgSendCallback;
import com.pelraria.comment.ui.CommentDialog;
import com.pelraria.busniess.community.api.CommentApi;

class ReplyInputListener implements QuickMsgSendCallback {
    final DynamicMessageAdapter adapter;
    final CommentBean comment;
    final CommentDialog dialog;

    ReplyInputListener(DynamicMessageAdapter adapter, CommentBean comment, CommentDialog dialog) {
        this.adapter = adapter;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
    public void onSend(String content) {
        // content must not be null, since trim is called on it; text of only spaces is rejected
        // and the dialog stays open.
        if (TextUtils.isEmpty(content.trim())) {
            UserErrorToaster.showErrorMessage("评论内容不可为空");
            return;
        }
        // A reply to a level 0 comment becomes level 1; any other level, for example 1 or 2, gives
        // 2.
        int level = comment.getCommentLevel() == 0 ? 1 : 2;
        CommentBean commentBean = new CommentBean();
        UserInfoBean userInfoBean = new UserInfoBean();
        // The replied-to author becomes the target user; showReplyDialog, which builds this
        // listener, returns early when that user info is null.
        userInfoBean.setUserId(comment.getUserInfo().getUserId());
        userInfoBean.setAvatar(comment.getUserInfo().getAvatar());
        userInfoBean.setUserName(comment.getUserInfo().getUserName());
        userInfoBean.setUserType(comment.getUserInfo().getUserType());
        commentBean.setTargetUserInfo(userInfoBean);
        commentBean.setContent(content);
        commentBean.setCommentLevel(level);
        commentBean.setActionObjectId(comment.getActionObjectId());
        commentBean.setSecondCommentId(comment.getSecondCommentId());
        commentBean.setTargetKey(comment.getRequestId());
        CommentApi.replyComment(commentBean, new CommentCallback(this));
        // The dialog closes right after the request starts, without waiting for the callback.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
