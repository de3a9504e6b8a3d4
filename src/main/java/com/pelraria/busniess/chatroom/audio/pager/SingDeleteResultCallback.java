/*
 * Handles the server reply to a stop request from SingItemClickListener, reading the adapter, song
 * and refreshOnChange flag back from that listener. A true result updates the list, a false result
 * does nothing, and an error shows its message.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.text.TextUtils;

import com.pelraria.channel.XMParams;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class SingDeleteResultCallback implements RequestCallback<Boolean> {
    final SingItemClickListener listener;

    SingDeleteResultCallback(SingItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Boolean aBoolean1) {
        if (aBoolean1) {
            // Removes the skipped song's row if it is still in the list.
            if (listener.adapter.items.remove(listener.music)) {
                listener.adapter.notifyDataSetChanged();
            }
            // onDataChanged runs whenever the list is empty at this point, whether or not the song
            // was removed here.
            if (listener.adapter.items.size() == 0) {
                if (listener.adapter.callback != null) {
                    listener.adapter.callback.onDataChanged();
                }
            }
            // With refreshOnChange, removing another user's song (accId not equal to
            // XMParams.getAccountId()) also triggers callback.onRefresh().
            if (listener.refreshOnChange) {
                // For example, after another user's song is removed with refreshOnChange set,
                // onDataChanged runs first if the list is empty, and onRefresh runs after it.
                if (!TextUtils.equals(XMParams.getAccountId(), listener.music.getAccId())) {
                    if (listener.adapter.callback != null) {
                        listener.adapter.callback.onRefresh();
                    }
                }
            }
        }
    }

    @Override
    public void onError(int i, String s) {
        UserErrorToaster.showErrorMessage(s);
    }
}
