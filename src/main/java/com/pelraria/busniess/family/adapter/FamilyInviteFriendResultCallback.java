/*
 * Completes a friend invite: on success it marks the row invited through the adapter, using the
 * friend and holder kept by the click listener. Errors are ignored, so the row keeps its state.
 */
package com.pelraria.busniess.family.adapter;

import com.pelraria.callback.RequestCallback;

class FamilyInviteFriendResultCallback implements RequestCallback<Boolean> {
    final FamilyInviteFriendClickListener listener;

    FamilyInviteFriendResultCallback(FamilyInviteFriendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // The Boolean value is not read; any success call marks the row.
        listener.adapter.markInvited(listener.friend, listener.holder);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }

}
