/*
 * Boolean completion callback that ends the loading on the click listener's layout, whatever the
 * result value.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

class ToggleBooleanCallback implements CompleteCallback<Boolean> {
    final RoleNumClickListener listener;

    ToggleBooleanCallback(RoleNumClickListener roleNumClickListener) {
        this.listener = roleNumClickListener;
    }

    @Override
    public void onComplete(Boolean value) {
        listener.layout.dismissLoading();
    }
}
