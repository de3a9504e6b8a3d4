package com.pelraria.busniess.im.activity;

import com.pelraria.family.callback.FamilyWaitVerifyCallback;

class GroupFamilyResultCallback implements FamilyWaitVerifyCallback {
    GroupFamilyChatActivity activity;

    GroupFamilyResultCallback(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    /**
     * A positive count shows str as a notice. Zero or a negative count loads family info instead.
     * Skipped when isFinishingOrDestroyed() is true.
     */
    @Override
    public void onWaitVerify(int i, String str) {
        if (!this.activity.isFinishingOrDestroyed()) {
            if (i > 0) {
                this.activity.showNotice(str);
            } else {
                this.activity.loadFamilyInfoIfNotOfficial();
            }
        }
    }

}
