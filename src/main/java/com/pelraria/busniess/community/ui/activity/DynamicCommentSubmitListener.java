/*
 * Turns text sent from the dynamic-detail reply dialog into a top-level comment on the dynamic.
 * Blank text gets a toast, and a missing owner.dynamicInfo stops silently. Otherwise a level-0
 * CommentBean targeting the dynamic's author and request id goes through CommentApi.replyComment,
 * and DynamicCommentPostCallback receives the result.
 */
package com.pelraria.busniess.community.ui.activity;

import android.text.TextUtils;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.UserInfoBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.community.api.CommentApi;
import com.pelraria.comment.callback.QuickMsgSendCallback;

class DynamicCommentSubmitListener implements QuickMsgSendCallback {

    final DynamicDetailActivity owner;

    DynamicCommentSubmitListener(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSend(String message) {
        if (TextUtils.isEmpty(message.trim())) {
            UserErrorToaster.showErrorMessage("评论内容不可为空");
            return;
        }
        if (owner.dynamicInfo == null) {
            return;
        }

        CommentBean commentBean = new CommentBean();
        UserInfoBean userInfoBean = new UserInfoBean();

        // The target user fields come from the dynamic's own author data, not from any comment.
        userInfoBean.setUserId(owner.dynamicInfo.getUserId());
        userInfoBean.setAvatar(owner.dynamicInfo.getHeadImage());
        userInfoBean.setUserName(owner.dynamicInfo.getUserName());
        userInfoBean.setUserType(owner.dynamicInfo.getUserType());

        commentBean.setTargetUserInfo(userInfoBean);
        commentBean.setContent(message);
        commentBean.setCommentLevel(0);
        // The dynamic's request id serves as both actionObjectId and targetKey, and no
        // secondCommentId is set.
        commentBean.setActionObjectId(owner.dynamicInfo.getRequestId());
        commentBean.setTargetKey(owner.dynamicInfo.getRequestId());
        CommentApi.replyComment(
                commentBean,
                new DynamicCommentPostCallback(this)
        );
        // Dismissal happens right after the request is sent, without waiting for the result.
        if (owner.replyDialog != null) {
            owner.replyDialog.dismiss();
        }
    }
}
