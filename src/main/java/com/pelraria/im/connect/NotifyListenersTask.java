/*
 * Runnable that hands one received socket message, as both its JSONObject and its string, to each
 * non-null listener in the client's statusListeners.
 */
package com.pelraria.im.connect;

import com.pelraria.videochat.callback.CallSignalListener;

import org.json.JSONObject;

import java.util.Iterator;

class NotifyListenersTask implements Runnable {
    final SocketMessageHandler holder;
    final JSONObject json;
    final String message;

    NotifyListenersTask(SocketMessageHandler handler, JSONObject json, String message) {
        this.holder = handler;
        this.json = json;
        this.message = message;
    }

    @Override
    public void run() {
        // An exception from any listener ends the loop, so listeners later in the list miss this
        // message. The exception is only printed, not rethrown.
        try {
            Iterator iterator = this.holder.client.statusListeners.iterator();

            while(iterator.hasNext()) {
                CallSignalListener listener = (CallSignalListener)iterator.next();
                if (listener != null) {
                    listener.onSignalReceived(this.json, this.message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
