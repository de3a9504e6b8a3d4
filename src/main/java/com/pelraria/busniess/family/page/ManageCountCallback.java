/*
 * Shows the manage pager's pending-review count as a badge, hiding it when the count is zero.
 */
package com.pelraria.busniess.family.page;

import android.view.View;

import com.pelraria.family.callback.FamilyWaitVerifyCallback;

class ManageCountCallback implements FamilyWaitVerifyCallback {

    final FamilyCenterManagePager pager;

    ManageCountCallback(FamilyCenterManagePager pager) {
        this.pager = pager;
    }

    @Override
    public void onWaitVerify(int count, String message) {
        if (pager.destroyed) {
            return;
        }
        // Only zero hides the badge; any other value, including a negative one, is shown as text.
        // The message argument is not used.
        if (count == 0) {
            pager.unreadCountText.setVisibility(View.GONE);
        } else {
            pager.unreadCountText.setVisibility(View.VISIBLE);
            pager.unreadCountText.setText(count + "");
        }
    }
}
