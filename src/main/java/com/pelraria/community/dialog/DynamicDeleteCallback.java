/*
 * Handles the result of deleting a post. Success shows a toast and broadcasts the post through
 * EventDispatcher; failure shows only a toast.
 */
package com.pelraria.community.dialog;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.community.api.DynamicActionApi;

class DynamicDeleteCallback implements DynamicActionApi.ActionListener {
    final DynamicDeleteConfirm confirm;

    DynamicDeleteCallback(DynamicDeleteConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onSuccess() {
        UserErrorToaster.showErrorMessage("删除动态成功");
        // Event 89 carries the post, read through the confirm listener from the already dismissed
        // option dialog.
        EventDispatcher.getInstance().sendEventWithData(89,confirm.optionDialog.info);
    }

    @Override
    public void onFail() {
        UserErrorToaster.showErrorMessage("删除动态失败");
    }
}
