/*
 * Handles the result of deleting a comment. On success it lowers the post's comment count and
 * broadcasts the updated post and the deleted comment through EventDispatcher; on failure it only
 * shows a toast.
 */
package com.pelraria.community.dialog;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.community.api.DynamicApi;

class CommentDeleteCallback implements DynamicApi.CommentResultListener<CommentBean> {
    /**
     * Reached through the confirm listener to the option dialog, whose post and comment are still
     * read after that dialog has been dismissed.
     */
    final CommentDeleteConfirm confirm;

    CommentDeleteCallback(CommentDeleteConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onSuccess(CommentBean object) {
        UserErrorToaster.showErrorMessage("删除评论成功");
        // The new count drops the deleted comment and, when it has a preview, that preview's size
        // too. For example, 10 comments minus 1 minus a preview of size 3 gives 6.
        int commentCount = confirm.optionDialog.info.getCommentNum() - 1;
        if (confirm.optionDialog.comment.getPreview() != null){
            commentCount = commentCount - confirm.optionDialog.comment.getPreview().getSize();
        }
        confirm.optionDialog.info.setCommentNum(commentCount);
        // Event 88 carries the updated post and event 90 carries the deleted comment, sent in that
        // order.
        EventDispatcher.getInstance().sendEventWithData(88, confirm.optionDialog.info);
        EventDispatcher.getInstance().sendEventWithData(90,confirm.optionDialog.comment);
    }

    @Override
    public void onFail(String msg) {
        UserErrorToaster.showErrorMessage("删除评论失败");
    }

    /**
     * A not-allowed result gives neither a toast nor an event.
     */
    @Override
    public void onNotAllowed() {

    }
}
