/*
 * Profile request callback for the family chat whose success and error handlers are both empty, so
 * the loaded TIMUserProfile and any error are discarded.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;
import com.tencent.imsdk.TIMUserProfile;

class GroupFamilyProfileCallback implements RequestCallback<TIMUserProfile> {

    final GroupFamilyChatActivity activity;

    GroupFamilyProfileCallback(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    @Override // com.pelraria.callback.RequestCallback
    public void onSuccess(TIMUserProfile profile) {
    }

    @Override // com.pelraria.callback.RequestCallback
    public void onError(int code, String msg) {
    }
}
