/*
 * Refreshes the family settings when the action sheet is confirmed; the tag is ignored, and
 * cancelling does nothing.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.dialog.DialogFactory;

class FamilySettingEditCallback implements DialogFactory.ActionSheetListener {

    final FamilySettingActivity activity;

    FamilySettingEditCallback(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String tag) {
        activity.refreshFamily();
    }

    @Override
    public void onCancel(String tag) {
    }
}
