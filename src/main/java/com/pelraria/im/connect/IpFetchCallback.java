/*
 * Receives the result of the server IP lookup: onStart handles failure and onStop handles success.
 * Both clear fetchingIp unless the page has exited first.
 */
package com.pelraria.im.connect;

import com.pelraria.videochat.callback.ChatStateListener;

class IpFetchCallback implements ChatStateListener {
    final LongConnection longConnection;

    IpFetchCallback(LongConnection connection) {
        this.longConnection = connection;
    }

    @Override
    public void onStart() {
        if (this.longConnection.pageExited) {
            return;
        }

        this.longConnection.logEvent("长连接ip获取失败");
        this.longConnection.handler.removeMessages(4);
        // Tries the lookup again in 5 seconds through ConnectHandler's message 4. Removing any
        // queued 4 first keeps a single retry pending.
        this.longConnection.handler.sendEmptyMessageDelayed(4, 5000L);
        this.longConnection.fetchingIp = false;
        this.longConnection.reporter.reportError("ip获取失败");
    }

    @Override
    public void onStop() {
        this.longConnection.logEvent("长连接ip获取成功");
        if (this.longConnection.pageExited) {
            return;
        }

        this.longConnection.connect();
        this.longConnection.fetchingIp = false;
    }
}
