package com.pelraria.busniess.im.activity;

import com.pelraria.family.callback.FamilyWaitVerifyCallback;

class GroupFamilyResultCallback implements FamilyWaitVerifyCallback {
    GroupFamilyChatActivity activity;

    GroupFamilyResultCallback(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    /**
     * A positive count shows text as a notice. Zero or a negative count loads family info instead.
     * Skipped when isFinishingOrDestroyed() is true.
     */
    @Override
    public void onWaitVerify(int count, String text) {
        if (!this.activity.isFinishingOrDestroyed()) {
            if (count > 0) {
                this.activity.showNotice(text);
            } else {
                this.activity.loadFamilyInfoIfNotOfficial();
            }
        }
    }

}
