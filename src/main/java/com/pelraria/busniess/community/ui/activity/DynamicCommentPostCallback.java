/*
 * Handles the server's answer to a top-level comment posted on the dynamic-detail screen. A
 * not-allowed result shows a VerifyTipsDialog. A returned comment is wrapped in a
 * DetailCommentItem bound to owner.dynamicInfo and passed as a one-item list to
 * refreshComments(true, ...). Failures are ignored.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.detail.DetailCommentItem;
import com.pelraria.busniess.community.api.DynamicApi.CommentResultListener;
import com.pelraria.community.dialog.VerifyTipsDialog;

import java.util.ArrayList;
import java.util.List;

class DynamicCommentPostCallback implements CommentResultListener<CommentBean> {

    /**
     * The submit listener that created this callback, so the activity is owner.owner.
     */
    final DynamicCommentSubmitListener owner;

    DynamicCommentPostCallback(DynamicCommentSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNotAllowed() {
        new VerifyTipsDialog(
                owner.owner.currentActivity,
                1
        ).show();
    }

    @Override
    public void onSuccess(CommentBean data) {
        // Ignored while isFinishingOrDestroyed() is true. A null result changes nothing.
        if (owner.owner.isFinishingOrDestroyed()) {
            return;
        }
        if (data != null) {
            // Unlike the comment-detail callback, no preview list is touched and no event is sent;
            // only the list row is added.
            DetailCommentItem item = new DetailCommentItem();
            item.setDynamicInfo(owner.owner.dynamicInfo);
            item.setCommentBean(data);
            List<DetailCommentItem> temp = new ArrayList<>();
            temp.add(item);
            owner.owner.refreshComments(true, temp);
        }
    }

    @Override
    public void onFail(String message) {

    }
}
