/*
 * Socket state callbacks that omit the connection; messages arrive as text.
 */
package com.pelraria.im.socketlistener;

public interface SocketStateListener {
    void onOpen();

    void onMessage(String msg);

    void onFailure();

    void onClosing(boolean isCallById, String msg);

    void onClosed();
}
