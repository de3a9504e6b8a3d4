/*
 * Result listener for a follow request. On success it toasts and sends event 19 with no data; on
 * failure it only toasts.
 */
package com.pelraria.community.dialog;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.BooleanResultListener;

class FollowCallback implements BooleanResultListener {
    final DynamicOptionDialog optionDialog;

    FollowCallback(DynamicOptionDialog optionDialog) {
        this.optionDialog = optionDialog;
    }

    /**
     * Only the boolean result matters; the user id is not used.
     */
    @Override
    public void onResult2(String userId, boolean result) {
        if (result) {
            UserErrorToaster.showErrorMessage("关注成功");
            EventDispatcher.getInstance().sendEvent(19);
        } else {
            UserErrorToaster.showErrorMessage("关注失败");
        }
    }
}
