package com.pelraria.busniess.im.friendsetting;

import com.pelraria.callback.RequestCallback;

/**
 * Stores the accId resolved before a confirmed block change, then continues with the add or remove
 * choice held by the dialog listener.
 */
class AccIdBlackCallback implements RequestCallback<String> {
    final BlackDialogListener parentListener;

    AccIdBlackCallback(BlackDialogListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    @Override
    public void onSuccess(String accIdValue) {
        parentListener.activity.chatInfo.setAccId(accIdValue);
        BlackDialogListener listener = this.parentListener;
        listener.activity.setBlack(listener.isAdd);
    }
}
