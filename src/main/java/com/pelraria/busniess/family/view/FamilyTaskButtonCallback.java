/*
 * Result callback for a task button in FamilyTaskItemButtonView. A plain message is shown as an
 * error toast, falling back to a fixed failure string when the message is null or empty. A
 * code-and-message result shows the message, sets the view's task status to 2 and broadcasts the
 * updated task.
 */
package com.pelraria.busniess.family.view;

import android.text.TextUtils;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyMessageCallback;
import com.xyz.qingtian.R;

class FamilyTaskButtonCallback implements FamilyMessageCallback {
    final FamilyTaskItemButtonView view;

    FamilyTaskButtonCallback(FamilyTaskItemButtonView view) {
        this.view = view;
    }
    
    @Override
    public void onMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        } else {
            UserErrorToaster.showErrorToast(R.string.family_signed_fail);
        }
    }

    @Override
    public void onMessagePair(String code, String msg) {
        UserErrorToaster.showErrorMessage(msg);
        this.view.task.setStatus(2);
        EventDispatcher.getInstance().sendEventWithData('\u0088', this.view.task);
    }
}
