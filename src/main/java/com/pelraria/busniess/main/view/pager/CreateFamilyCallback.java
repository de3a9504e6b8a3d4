/*
 * Handles the outcome of a family check. Success opens the family creation screen. Failure shows
 * the message either as a toast or in a tip dialog. Both paths return early when the pager's
 * activity is already gone, so nothing is started or shown on a finished activity.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.family.activity.CreateFamilyActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.family.callback.FamilyVoidCallback;
import com.pelraria.family.dialog.TipDialog;

// 创建家族回调
class CreateFamilyCallback implements FamilyVoidCallback {

    final MainFamilyNewPager pager;

    CreateFamilyCallback(MainFamilyNewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onDone() {
        if (ActivityUtils.isActivityGone(pager.activity)) {
            return;
        }
        ActivityNavigator.startActivity(pager.activity, CreateFamilyActivity.class);
    }

    @Override
    public void onDoneFailed(String message) {
        if (ActivityUtils.isActivityGone(pager.activity)) {
            return;
        }
        // Only the exact text "网络异常!" goes to a toast. Every other message, including null, goes
        // to the TipDialog.
        if ("网络异常!".equals(message)) {
            UserErrorToaster.showErrorMessage(message);
        } else {
            new TipDialog(pager.activity).showTip(message);
        }
    }
}
