/*
 * Callback for the charge dialog opened by startMatch. onConfirm records success in
 * requestSucceeded, which startMatch cleared beforehand. onCancel finishes the activity only if no
 * confirm came first. onRetry shows a network error toast and finishes.
 */
package com.pelraria.busniess.randommach.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.videochat.callback2.MatchDialogCallback;
import com.xyz.qingtian.R;

class MatchRequestListener implements MatchDialogCallback {
    final RandomMatchChatActivity activity;
    @Override
    public void onConfirm() {
        activity.requestSucceeded = true;
    }

    @Override
    public void onCancel() {
        if (!activity.requestSucceeded) {
            activity.finish();
        }
    }

    @Override
    public void onRetry() {
        UserErrorToaster.showErrorToast(R.string.bad_net_work);
        activity.finish();
    }

    MatchRequestListener(RandomMatchChatActivity activity) {
        this.activity = activity;
    }
}
