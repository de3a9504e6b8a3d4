/*
 * Reports the outcome of TcpConnection's asynchronous connect: success calls onOpen with the
 * connection, while failure, cancellation or the 15-second connect timeout calls onClosed with
 * code -1.
 */
package com.pelraria.websocket.netty;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import com.pelraria.im.socketlistener.SocketEventListener;

class ConnectFutureListener implements ChannelFutureListener {
    final TcpConnection connection;
    final SocketEventListener listener;

    ConnectFutureListener(TcpConnection connection, SocketEventListener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public void operationComplete(ChannelFuture channelFuture) {
        // connection.channel is the connect future this listener was added to, so it detaches
        // itself once notified.
        if (connection.channel != null) {
            connection.channel.removeListener(this);
        }
        if (channelFuture.isSuccess()) {
            listener.onOpen(connection);
        } else {
            listener.onClosed(connection, -1, "");
        }
    }
}
