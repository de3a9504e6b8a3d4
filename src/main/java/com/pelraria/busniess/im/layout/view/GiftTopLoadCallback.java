/*
 * Shows the "taken off the mic" toast only when the seat kick succeeded. A null or false result
 * passes silently.
 */
package com.pelraria.busniess.im.layout.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;

/** Result of kicking the viewed user off the seat. */
class GiftTopLoadCallback implements CompleteCallback<Boolean> {
    final ChatRoomGiftTopUserInfoView view;

    GiftTopLoadCallback(ChatRoomGiftTopUserInfoView view) {
        this.view = view;
    }

    @Override
    public void onComplete(Boolean success) {
        if (success != null && success) {
            UserErrorToaster.showErrorMessage("已抱下麦");
        }
    }
}
