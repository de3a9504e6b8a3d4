/*
 * Turns text typed into a quick-reply box into a top-level comment on the dynamic shown by a
 * VideoCommonView. Blank input only shows an error toast. Other input is posted through CommentApi
 * with a CommentPostCallback that keeps a reference back to this listener. The dialog is closed at
 * once, without waiting for the post to finish.
 */
package com.pelraria.busniess.community.video.view;

import android.text.TextUtils;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.UserInfoBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.comment.callback.QuickMsgSendCallback;
import com.pelraria.busniess.community.api.CommentApi;

class CommentInputListener implements QuickMsgSendCallback {
    final VideoCommonView view;

    CommentInputListener(VideoCommonView view) { this.view = view; }

    @Override
    public void onSend(String content) {
        // Trimming first means input made only of spaces is rejected like empty text, but the
        // untrimmed content is what gets sent.
        if (TextUtils.isEmpty(content.trim())) {
            UserErrorToaster.showErrorMessage("评论内容不可为空");
        }else {
            CommentBean commentBean = new CommentBean();
            // The reply target is the dynamic's author, copied field by field from dynamicInfo.
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setUserId(view.dynamicInfo.getUserId());
            userInfoBean.setAvatar(view.dynamicInfo.getHeadImage());
            userInfoBean.setUserName(view.dynamicInfo.getUserName());
            userInfoBean.setUserType(view.dynamicInfo.getUserType());
            commentBean.setTargetUserInfo(userInfoBean);
            commentBean.setContent(content);
            commentBean.setCommentLevel(0);
            // Both the action object and the target key are set to the dynamic's request id.
            commentBean.setActionObjectId(view.dynamicInfo.getRequestId());
            commentBean.setTargetKey(view.dynamicInfo.getRequestId());
            CommentApi.replyComment(commentBean, new CommentPostCallback(this));
            if (null != view.commentDialog) {
                view.commentDialog.dismiss();
            }
        }
    }
}
