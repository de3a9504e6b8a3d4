/*
 * Shows the pending verification count as a badge on numText: zero hides it, and any other value
 * is shown as text, so 3 becomes "3"; desc is ignored.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.pelraria.family.callback.FamilyWaitVerifyCallback;

class FamilyUnreadCountCallback implements FamilyWaitVerifyCallback {

    final FamilySettingActivity activity;

    FamilyUnreadCountCallback(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWaitVerify(int unreadCount, String desc) {
        // Results that arrive after the screen closes are dropped.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        if (unreadCount == 0) {
            activity.numText.setVisibility(View.GONE);
        } else {
            activity.numText.setVisibility(View.VISIBLE);
            activity.numText.setText("" + unreadCount);
        }
    }
}
