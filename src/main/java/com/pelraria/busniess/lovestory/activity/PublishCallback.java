/*
 * Handles the result of a request made from the prepare screen. On a true result it opens the
 * publish screen with the selected user and stage as intent extras, and on error it shows the
 * returned message as a toast.
 */
package com.pelraria.busniess.lovestory.activity;

import android.content.Intent;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class PublishCallback implements RequestCallback<Boolean> {

    final LoveStoryPrepareActivity activity;

    PublishCallback(LoveStoryPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean success) {
        // A false result does nothing, so the user stays on the prepare screen.
        if (success) {
            Intent intent = new Intent(activity.currentActivity, LoveStoryPublishActivity.class);
            intent.putExtra("extra_selected_user", activity.selectedUser);
            intent.putExtra("extra_stage", activity.selectedStage);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(int i, String s) {
        UserErrorToaster.showErrorMessage(s);
    }
}
