/*
 * Runnable that tells each non-null listener in the client's messageListeners that the call was
 * answered. It calls onAnswered once per entry and skips null entries.
 */
package com.pelraria.im.connect;

import com.pelraria.videochat.callback.CallStateListener;

import java.util.Iterator;

class ListenerNotifyTask implements Runnable {
    final SocketMessageHandler holder;

    ListenerNotifyTask(SocketMessageHandler handler) {
        this.holder = handler;
    }

    @Override
    public void run() {
        Iterator iterator = this.holder.client.messageListeners.iterator();

        while(iterator.hasNext()) {
            CallStateListener listener = (CallStateListener)iterator.next();
            if (listener != null) {
                listener.onAnswered();
            }
        }

    }
}
