/*
 * Transport contract used by WebSocketManager: send bytes, reporting acceptance, and close.
 */
package com.pelraria.websocket.client;

import okio.ByteString;

public abstract class SocketConnection {
    public abstract boolean send(ByteString string);

    public abstract void close2();
}
