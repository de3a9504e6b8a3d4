/*
 * Relays OkHttp WebSocket events to a SocketEventListener, passing the owning OkHttpWebSocket in
 * place of the raw socket. Close codes, reasons and failure errors are forwarded, while the HTTP
 * Response given on failure and open is dropped.
 */
package com.pelraria.modules.socket.client.okhttp;

import com.pelraria.im.socketlistener.SocketEventListener;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

class OkHttpWsListener extends WebSocketListener
{
    final SocketEventListener listener;
    final OkHttpWebSocket client;
    
    OkHttpWsListener(final OkHttpWebSocket client, final SocketEventListener listener) {
        this.client = client;
        this.listener = listener;
    }
    
    @Override
    public void onClosed(final WebSocket s, final int n, final String reason) {
        super.onClosed(s, n, reason);
        this.listener.onClosed(this.client, n, reason);
    }
    
    @Override
    public void onClosing(final WebSocket s, final int n, final String reason) {
        super.onClosing(s, n, reason);
        this.listener.onClosing(this.client, n, reason);
    }
    
    @Override
    public void onFailure(final WebSocket s, final Throwable t, final Response n) {
        super.onFailure(s, t, n);
        this.listener.onFailure(this.client, t);
    }
    
    @Override
    public void onMessage(final WebSocket s, final ByteString bytes) {
        // Only binary frames are forwarded; text frames reach WebSocketListener's default
        // onMessage, which does nothing.
        super.onMessage(s, bytes);
        this.listener.onBinaryMessage(this.client, bytes);
    }
    
    @Override
    public void onOpen(final WebSocket webSocket, final Response n) {
        super.onOpen(webSocket, n);
        // Stored before the listener is told, so its onOpen can already send through the client.
        this.client.webSocket = webSocket;
        this.listener.onOpen(this.client);
    }
}
