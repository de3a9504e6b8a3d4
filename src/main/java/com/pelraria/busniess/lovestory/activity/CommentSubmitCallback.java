/*
 * Handles the server's answer to a posted comment. A refusal opens a VerifyTipsDialog, and a
 * failure shows the server message. A non-null success increments the story's comment count and
 * inserts the returned comment as a single item through replaceComments(true, ...).
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.busniess.lovestory.bean.detail.LoveStoryCommentItem;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.community.dialog.VerifyTipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论提交结果的回调
 * 成功后增加评论数量并插入新评论
 */
class CommentSubmitCallback implements DynamicApi.CommentResultListener<LoveStoryCommentInfo> {
    final CommentSendListener inputListener;

    CommentSubmitCallback(CommentSendListener commentSendListener) {
        this.inputListener = commentSendListener;
    }

    @Override
    public void onNotAllowed() {
        new VerifyTipsDialog(this.inputListener.activity.currentActivity, 1).show();
    }

    @Override
    public void onSuccess(LoveStoryCommentInfo result) {
        // Only the success path checks that the activity is still alive, since it touches the
        // activity's list and counter.
        if (!this.inputListener.activity.isFinishingOrDestroyed()) {
            if (result != null) {
                // The count is bumped locally, for example from 12 to 13, instead of being
                // reloaded.
                this.inputListener.activity.info.setCommentNum(this.inputListener.activity.info.getCommentNum() + 1);
                LoveStoryCommentItem commentItem = new LoveStoryCommentItem();
                commentItem.setLoveStoryInfo(this.inputListener.activity.info);
                commentItem.setCommentInfo(result);
                List<LoveStoryCommentItem> items = new ArrayList<>();
                items.add(commentItem);
                this.inputListener.activity.replaceComments(true, items);
            }
        }
    }

    @Override
    public void onFail(String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
