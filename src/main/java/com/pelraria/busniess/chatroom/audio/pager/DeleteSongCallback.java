package com.pelraria.busniess.chatroom.audio.pager;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class DeleteSongCallback implements RequestCallback<Boolean> {
    final MusicAlreadyItemClickListener listener;

    DeleteSongCallback(MusicAlreadyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * On true, removes the tapped song's row if it is still in the list, and calls onDataChanged
     * once the list is empty. On false, asks the user to retry. Unlike SingDeleteResultCallback,
     * this never triggers a refresh.
     */
    @Override
    public void onSuccess(Boolean aBoolean1) {
        if (aBoolean1) {
            if (listener.adapter.items.remove(listener.music)) {
                listener.adapter.notifyDataSetChanged();
            }
            if (listener.adapter.items.size() == 0) {
                if (listener.adapter.callback != null) {
                    listener.adapter.callback.onDataChanged();
                }
            }
        } else {
            UserErrorToaster.showErrorMessage("歌曲删除失败，请重试！");
        }
    }

    @Override
    public void onError(int i, String s) {
        UserErrorToaster.showErrorMessage(s);
    }
}
