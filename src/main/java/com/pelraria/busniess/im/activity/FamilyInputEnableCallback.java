/*
 * Receives a yes/no answer for the family chat input bar. Only a true answer calls
 * setInputRightMargin(true), the opposite of the value the gift callbacks set.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;

class FamilyInputEnableCallback implements RequestCallback<Boolean> {
    final GroupFamilyChatActivity activity;

    FamilyInputEnableCallback(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (result) {
            this.activity.chatLayout.getInputLayout().setInputRightMargin(true);
        }
    }

    /**
     * Errors leave the margin unchanged.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
