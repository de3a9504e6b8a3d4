/*
 * Result handler for the love story delete request. Failure shows a toast; success shows a toast
 * and posts event 210 carrying the story, which it reads through the confirm listener's holder.
 */
package com.pelraria.lovestory.comment;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.busniess.community.api.DynamicActionApi;

class StoryDeleteCallback implements DynamicActionApi.ActionListener {
    final StoryDeleteConfirmListener dialog;

    StoryDeleteCallback(StoryDeleteConfirmListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFail() {
        ToastUtils.show("删除失败");
    }

    @Override
    public void onSuccess() {
        ToastUtils.show("删除成功");
        EventDispatcher.getInstance().sendEventWithData(210, dialog.holder.story);
    }
}
