/*
 * Handles the play request StatusToggleClickListener sends for the user's own song: success
 * changes nothing, while an error shows its message, puts the song back to status "2" and redraws
 * its row.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class StatusErrorCallback implements RequestCallback<Boolean> {
    final StatusToggleClickListener clickListener;

    StatusErrorCallback(StatusToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Boolean aBoolean1) {
    }

    @Override
    public void onError(int i, String s) {
        UserErrorToaster.showErrorMessage(s);
        clickListener.music.setStatus("2");
        clickListener.adapter.notifyItemChanged(clickListener.position + 1);
    }
}
