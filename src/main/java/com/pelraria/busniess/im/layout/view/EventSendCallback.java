/*
 * Reports a failed auction-place hold with an error toast. A null result counts as failure, and
 * success shows nothing.
 */
package com.pelraria.busniess.im.layout.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;

/** Result of holding an auction place for the viewed user. */
class EventSendCallback implements CompleteCallback<Boolean> {
    final ChatRoomGiftTopUserInfoView view;

    EventSendCallback(ChatRoomGiftTopUserInfoView view) {
        this.view = view;
    }

    @Override
    public void onComplete(Boolean success) {
        if (success == null || !success) {
            UserErrorToaster.showErrorMessage("操作失败");
        }
    }
}
