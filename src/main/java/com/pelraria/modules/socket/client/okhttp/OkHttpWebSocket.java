/*
 * Implements SocketConnection with an OkHttp WebSocket. connect starts the handshake, and
 * OkHttpWsListener stores the socket in webSocket only when it opens, so until onOpen send returns
 * false and close2 does nothing; events reach the given SocketEventListener through that listener.
 */
package com.pelraria.modules.socket.client.okhttp;

import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.websocket.client.SocketConnection;
import com.pelraria.im.socketlistener.SocketEventListener;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import okio.ByteString;

public class OkHttpWebSocket extends SocketConnection
{
    /**
     * Shared by every instance: calls run on the shared cached pool, with 15-second connect and
     * read timeouts.
     */
    private static final OkHttpClient httpClient;
    WebSocket webSocket;
    
    static {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dispatcher(new Dispatcher(ThreadPools.getCachedPool()));
        builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        httpClient = builder.build();
    }
    
    @Override
    public void close2() {
        final WebSocket webSocket = this.webSocket;
        if (webSocket != null) {
            // cancel drops the connection at once, without a close handshake.
            webSocket.cancel();
        }
    }

    public void connect(final SocketEventListener socketEventListener, final String s) {
        final Request.Builder builder = new Request.Builder();
        builder.url(s);
        OkHttpWebSocket.httpClient.newWebSocket(builder.build(), new OkHttpWsListener(this, socketEventListener));
    }

    @Override
    public boolean send(final ByteString byteString) {
        final WebSocket webSocket = this.webSocket;
        return webSocket != null && webSocket.send(byteString);
    }
}
