/*
 * Result listener for an unfollow request. Success shows a toast and sends event 20 with no data.
 * A failed result produces no toast or event.
 */
package com.pelraria.community.dialog;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.StatusListener;

class UnfollowCallback implements StatusListener {
    final DynamicOptionDialog optionDialog;

    UnfollowCallback(DynamicOptionDialog optionDialog) {
        this.optionDialog = optionDialog;
    }

    @Override
    public void onResult(String userId, boolean result) {
        if (result) {
            UserErrorToaster.showErrorMessage("已取消关注");
            EventDispatcher.getInstance().sendEvent(20);
        }
    }
}
