/*
 * Receives the result of a retried chat message send for BaseVideoLiveView. On success the message
 * joins the chat and event 165 is dispatched; on failure the status code picks the reaction,
 * provided the activity has not gone.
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

class SendMessageRetryCallback implements DataCallback<MessageInfo> {
    final BaseVideoLiveView view;

    SendMessageRetryCallback(BaseVideoLiveView view) {
        this.view = view;
    }
    @Override
    public void onSuccess(MessageInfo data) {
        view.addMessage(data);
        EventDispatcher.getInstance().sendEvent(165);
    }
    @Override
    public void onDataLoaded(int status, String message, MessageInfo data) {
        // The cast needs an Activity context. If the activity has finished, the failure is dropped
        // silently instead of opening UI on a dead window.
        if (ActivityUtils.isActivityGone((Activity) view.getContext())) {
            return;
        }
        // 10100 asks the user to verify, and 10101 and 213 keep the returned message visible.
        // Every other code falls through to a toast of the server text, skipped when that text is
        // blank.
        if (status == 10100) {
            new VerifyTipsDialog(view.getContext(), 2).show();
        } else if (status == 10101 || status == 213) {
            view.addMessage(data);
        } else if (!StringUtils2.isBlank(message)) {
            UserErrorToaster.showErrorMessage(message);
        }
    }
}
