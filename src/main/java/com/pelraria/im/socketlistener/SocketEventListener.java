/*
 * Callbacks for socket lifecycle events, each passing the SocketConnection involved; binary frames
 * arrive as an okio ByteString.
 */
package com.pelraria.im.socketlistener;

import com.pelraria.websocket.client.SocketConnection;

import okio.ByteString;

public interface SocketEventListener {
    void onOpen(SocketConnection socket);

    void onClosing(SocketConnection socket, int code, String reason);

    void onClosed(SocketConnection socket, int code, String reason);

    void onFailure(SocketConnection socket, Throwable t);

    void onBinaryMessage(SocketConnection socket, ByteString byteString);
}
