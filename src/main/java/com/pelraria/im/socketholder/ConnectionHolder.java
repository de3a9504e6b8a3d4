/*
 * Holds a SocketConnection together with a connected flag, with plain getters and setters and no
 * locking.
 */
package com.pelraria.im.socketholder;

import com.pelraria.websocket.client.SocketConnection;

public class ConnectionHolder {
    // 和服务端建立的socket连接
    private SocketConnection socket;
    // 是否已连接
    private boolean connected;

    public SocketConnection getSocket() {
        return this.socket;
    }

    public void setSocket(SocketConnection socketConnection) {
        this.socket = socketConnection;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return this.connected;
    }
}
