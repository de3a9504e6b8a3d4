/*
 * Handles the result of saving a head frame for FamilyHeadFrameActivity. On success it toasts,
 * finishes the activity and dispatches event 140 through EventDispatcher. On failure it toasts and
 * dismisses the loading dialog, leaving the screen open for another attempt.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.headframe.api.BooleanCallback;

class HeadFrameSaveCallback implements BooleanCallback {
    final FamilyHeadFrameActivity activity;

    HeadFrameSaveCallback(FamilyHeadFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            UserErrorToaster.showErrorMessage("保存成功");
            activity.finish();
            EventDispatcher.getInstance().sendEvent(140);
        } else {
            UserErrorToaster.showErrorMessage("保存失败");
            activity.dismissLoading();
        }
    }
}
