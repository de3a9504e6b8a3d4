package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.callback.RequestCallback;

/**
 * Request callback with the same behaviour as KtvNotifyCallback: a true result sends event 186
 * through EventDispatcher, while a false result or any error code is dropped.
 */
class KtvNotifyCallbackAlt implements RequestCallback<Boolean> {

    final AudioSeatsLayoutKTV ktvLayout;

    KtvNotifyCallbackAlt(AudioSeatsLayoutKTV ktvLayout) {
        this.ktvLayout = ktvLayout;
    }

    @Override
    public void onSuccess(Boolean isSuccess) {
        if (isSuccess) {
            EventDispatcher.getInstance().sendEvent(186);
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
