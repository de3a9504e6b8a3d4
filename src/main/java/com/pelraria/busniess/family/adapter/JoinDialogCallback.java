/*
 * Handles the result of the request started by RecommendClickListener: on success it opens a join
 * dialog on the top activity, and on failure it shows the error message.
 */
package com.pelraria.busniess.family.adapter;

import android.app.Activity;

import com.pelraria.domain.ActivityStack;
import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.family.dialog.FamilyJoinDialog;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.q.recommend.FamilyInviteManager;

class JoinDialogCallback implements FamilyStatusCallback {
    final RecommendClickListener owner;

    JoinDialogCallback(RecommendClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onStatusUpdated() {
        FamilyInviteManager.getInstance().recordSowTime();
        // The dialog attaches to whatever activity is on top of ActivityStack at the moment this
        // callback fires.
        Activity activity = ActivityStack.top();
        FamilyJoinDialog dialog = new FamilyJoinDialog(activity);
        dialog.setListener(new ApplyReasonListener(this));

        // An exception from show() is printed and not rethrown, so the chain ends there with no
        // dialog.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStatusFailed(String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
