/*
 * Decides whether the head-frame back button closes the activity at once or first shows an
 * unsaved-changes dialog.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.family.dialog.UnsavedChangesDialog;

class FamilyHeadFrameBackListener implements TitleBar.OnLeftBtnClickListener {
    final FamilyHeadFrameActivity activity;

    FamilyHeadFrameBackListener(FamilyHeadFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Nothing is pending when no uploaded head image is waiting, the selected frame is empty
        // or equals selectedAvatar, and frameChanged is false.
        if (TextUtils.isEmpty(activity.pendingHeadImg)
                && (TextUtils.isEmpty(activity.selectedFrame) || TextUtils.equals(activity.selectedFrame, activity.selectedAvatar))
                && !activity.frameChanged) {
            activity.finish();
        } else {
            new UnsavedChangesDialog(activity.currentActivity, new FamilyExitConfirmListener(this)).show();
        }
    }
}
