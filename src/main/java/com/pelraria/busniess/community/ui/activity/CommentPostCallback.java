/*
 * Handles the server's answer to a reply posted from the comment-detail screen. A not-allowed
 * result shows a VerifyTipsDialog. A non-null reply is inserted at the head of the parent
 * comment's preview list, added to the screen through refreshComments(true, ...), and announced
 * with event 94 carrying the updated parent comment. Failures are ignored.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.detail.DetailCommentSingleItem;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.community.api.DynamicApi.CommentResultListener;
import com.pelraria.community.dialog.VerifyTipsDialog;

import java.util.ArrayList;
import java.util.List;

class CommentPostCallback implements CommentResultListener<CommentBean> {

    /**
     * The submit listener that created this callback, so the activity is reached as owner.owner.
     */
    final CommentSubmitListener owner;

    CommentPostCallback(CommentSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNotAllowed() {
        new VerifyTipsDialog(
                owner.owner.currentActivity,
                1).show();
    }

    @Override
    public void onSuccess(CommentBean data) {
        if (owner.owner.isFinishingOrDestroyed()) {
            return;
        }
        if (data != null) {
            // The preview list is created when missing so the reply can go in at index 0, newest
            // first. With a null preview this step is skipped, but the list row is still added.
            if (owner.owner.commentBean.getPreview() != null) {
                if (owner.owner.commentBean.getPreview().getList() == null) {
                    owner.owner.commentBean.getPreview().setList(new ArrayList<>());
                }
                owner.owner.commentBean.getPreview().getList().add(0, data);
            }
            DetailCommentSingleItem item = new DetailCommentSingleItem();
            item.setDynamicInfo(owner.owner.dynamicInfo);
            item.setCommentBean(data);
            List<DetailCommentSingleItem> temp = new ArrayList<>();
            temp.add(item);
            owner.owner.refreshComments(true, temp);
            // The event is sent after the preview update, so receivers get the parent comment with
            // the new reply already in its preview.
            EventDispatcher.getInstance().sendEventWithData(94, owner.owner.commentBean);
        }
    }

    @Override
    public void onFail(String message) {

    }
}
