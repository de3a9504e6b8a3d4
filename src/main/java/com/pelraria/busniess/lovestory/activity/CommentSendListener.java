/*
 * Handles text sent from the quick comment input. Blank or whitespace-only text is rejected with a
 * toast. Otherwise a top-level comment aimed at the story's author is built from the activity's
 * info and posted, and CommentSubmitCallback handles the answer.
 */
package com.pelraria.busniess.lovestory.activity;

import android.text.TextUtils;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.UserInfoBean;
import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.comment.callback.QuickMsgSendCallback;
import com.pelraria.lovestory.api.LoveStoryApi;

/**
 * 评论内容提交时的回调
 */
class CommentSendListener implements QuickMsgSendCallback {
    final LoveStoryDetailActivity activity;

    CommentSendListener(LoveStoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String content) {
        // Only a trimmed copy is checked; the content posted below keeps its original spacing.
        if (TextUtils.isEmpty(content.trim())) {
            UserErrorToaster.showErrorMessage("评论内容不可为空");
            return;
        }
        CommentBean commentBean = new LoveStoryCommentInfo();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(this.activity.info.getUserId());
        userInfoBean.setAvatar(this.activity.info.getHeadImage());
        userInfoBean.setUserName(this.activity.info.getUserName());
        userInfoBean.setUserType(this.activity.info.getUserType());
        commentBean.setTargetUserInfo(userInfoBean);
        commentBean.setContent(content);
        commentBean.setCommentLevel(0);
        // The story's request id serves as both the action object and the target key.
        commentBean.setActionObjectId(this.activity.info.getRequestId());
        commentBean.setTargetKey(this.activity.info.getRequestId());
        LoveStoryApi.postComment("4", commentBean, new CommentSubmitCallback(this));
        // The dialog closes as soon as the request is sent, before any result arrives.
        if (this.activity.replyDialog != null) {
            this.activity.replyDialog.dismiss();
        }
    }
}
