/*
 * Handles the outcome of sending a chat message for BaseVideoLiveView. A success adds the returned
 * message to the chat and dispatches event 165. Other outcomes are sorted by status code, but only
 * while the hosting activity is still alive.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.app.Activity;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.community.dialog.VerifyTipsDialog;
import com.pelraria.callback.DataCallback;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;

class SendMessageCallback implements DataCallback<MessageInfo> {
    final BaseVideoLiveView view;

    SendMessageCallback(BaseVideoLiveView view) {
        this.view = view;
    }
    @Override
    public void onSuccess(MessageInfo data) {
        view.addMessage(data);
        EventDispatcher.getInstance().sendEvent(165);
    }
    @Override
    public void onDataLoaded(int status, String message, MessageInfo data) {
        // The view's context is cast to Activity, so the view must sit in an Activity; once that
        // activity is gone, no dialog or toast is shown.
        if (ActivityUtils.isActivityGone((Activity) view.getContext())) {
            return;
        }
        // Status 10100 opens the verification tips dialog, and 10101 or 213 still put the returned
        // message in the chat. Any other status toasts the server's message unless it is blank.
        if (status == 10100) {
            new VerifyTipsDialog(view.getContext(), 2).show();
        } else if (status == 10101 || status == 213) {
            view.addMessage(data);
        } else if (!StringUtils2.isBlank(message)) {
            UserErrorToaster.showErrorMessage(message);
        }
    }
}
