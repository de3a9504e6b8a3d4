/*
 * Handles the result of the comment request started when deletion is confirmed. On success it
 * shows a toast, lowers the story's comment count by one, and posts event 209 with the story and
 * event 211 with the comment. On failure it shows a toast, and onNotAllowed does nothing.
 */
package com.pelraria.lovestory.comment;

import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.busniess.community.api.DynamicApi;

class DeleteCommentCallback implements DynamicApi.CommentResultListener<LoveStoryCommentInfo> {
    final DeleteCommentConfirmListener owner;

    DeleteCommentCallback(DeleteCommentConfirmListener dialog) {
        this.owner = dialog;
    }

    @Override
    public void onNotAllowed() {
    }

    @Override
    public void onSuccess(LoveStoryCommentInfo data) {
        ToastUtils.show("删除评论成功");
        // The story is reached through the confirm listener's dialog. For example, a count of 5
        // becomes 4, and event 209 carries that same updated story object.
        int current = owner.dialog.story.getCommentNum();
        owner.dialog.story.setCommentNum(current - 1);
        EventDispatcher.getInstance().sendEventWithData(209, owner.dialog.story);
        EventDispatcher.getInstance().sendEventWithData(211, owner.dialog.comment);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.show("删除评论失败");
    }
}
