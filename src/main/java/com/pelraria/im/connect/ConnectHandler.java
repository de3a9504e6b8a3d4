/*
 * Runs the long connection's timed jobs on a Looper, with each message number standing for one job
 * that acts on LongConnection's fields. Jobs that reconnect or fetch stop once pageExited is set.
 * Each job first clears queued copies of its own number, so duplicates that piled up don't run
 * again.
 */
package com.pelraria.im.connect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.callback.CallStateListener;

import java.util.Iterator;

class ConnectHandler extends Handler {
    final LongConnection longConnection;

    ConnectHandler(LongConnection connection, Looper looper) {
        super(looper);
        this.longConnection = connection;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Codes: 2 active report, 3 heartbeat or reconnect, 4 fetch server IP, 7 missing-auth
        // timeout, 5 reconnect, 6 hang-up notice. Other codes are ignored.
        switch(message.what) {
            default:
                break;
            case 2:
                if (this.longConnection.pageExited) {
                    return;
                }

                this.longConnection.scheduleActiveReport();
                break;
            case 3:
                if (this.longConnection.pageExited) {
                    return;
                }

                this.longConnection.handler.removeMessages(3);
                LongConnection connection = this.longConnection;
                ++connection.retryCount;
                // retryCount goes up by one on each tick and is not reset here. For example, going
                // from 12 to 13 passes the limit, so that tick and every later one reconnects
                // instead of sending a heartbeat.
                if (this.longConnection.retryCount > 12) {
                    this.longConnection.connect();
                } else {
                    this.longConnection.sendHeartbeat();
                }
                break;
            case 4:
                if (this.longConnection.pageExited) {
                    return;
                }

                this.longConnection.handler.removeMessages(4);
                this.longConnection.fetchServerIp();
                break;
            // Fires when the connection came up but no auth callback arrived. The error is
            // reported even after the page exits; then the IP is fetched again and control falls
            // into case 5.
            case 7:
                this.longConnection.handler.removeMessages(7);
                this.longConnection.reporter.reportError("连接成功但是没有认证回调");
                if (this.longConnection.pageExited) {
                    return;
                }

                this.longConnection.handler.removeMessages(4);
                this.longConnection.fetchServerIp();
                // no break: continues into case 5
            case 5:
                if (this.longConnection.pageExited) {
                    return;
                }

                this.longConnection.handler.removeMessages(5);
                this.longConnection.connect();
                Iterator signalIterator = this.longConnection.statusListeners.iterator();

                while(signalIterator.hasNext()) {
                    CallSignalListener listener = (CallSignalListener)signalIterator.next();
                    if (listener != null) {
                        listener.onRingEnd();
                    }
                }
                break;
            // Unlike the network cases, this runs regardless of pageExited, so the hang-up still
            // reaches messageListeners after the page closes.
            case 6:
                this.longConnection.handler.removeMessages(6);
                Iterator stateIterator = this.longConnection.messageListeners.iterator();

                while(stateIterator.hasNext()) {
                    CallStateListener listener = (CallStateListener)stateIterator.next();
                    if (listener != null) {
                        listener.onHangUp();
                    }
                }
                break;
        }

    }
}
