/*
 * Keeps one lazily created manager over two static maps keyed by a connection type: addresses
 * holds ip:port:transport strings and connections holds each ConnectionHolder. fetchAddress fills
 * the "type_call" address over HTTP, and it must succeed before connect for that type can open
 * anything. connect picks the TCP or OkHttp transport, send wraps outgoing JSON with common
 * parameters, and ConnectionListener keeps each holder's connected flag in step with transport
 * events while forwarding them to the caller's SocketStateListener.
 */
package com.pelraria.websocket.client;

import android.text.TextUtils;

import com.beinasong.Beinasong;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.codec.ParamCodec;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.HttpClient;
import com.pelraria.videochat.callback.ChatStateListener;
import com.pelraria.websocket.netty.TcpConnection;
import com.pelraria.modules.socket.client.okhttp.OkHttpWebSocket;
import com.pelraria.im.socketholder.ConnectionHolder;
import com.pelraria.im.socketlistener.SocketEventListener;
import com.pelraria.im.socketlistener.SocketStateListener;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okio.ByteString;

import org.json.JSONObject;

public class WebSocketManager {
    private static WebSocketManager instance;

    private static Map<String, ConnectionHolder> connections = new HashMap<>();

    static Map<String, String> addresses = new HashMap<>();

    private WebSocketManager() {
    }

    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    public void fetchAddress(ChatStateListener callback) {
        // A cached address skips the request; nothing here removes entries, so the HTTP call
        // repeats only until one reply succeeds.
        if (addresses.containsKey("type_call")) {
            if (callback != null) {
                callback.onStop();
            }
        } else {
            Map<String, String> params = new HashMap<>();
            HttpClient.postJsonRequest(UrlConfig.remoteAddressApi, params, new AddressResponseListener(this, callback));
        }
    }

    /**
     * The holder is removed only when it has a socket; a holder without one stays mapped with its
     * current flag.
     */
    public synchronized void disconnect(String type) {
        if (connections.containsKey(type)) {
            ConnectionHolder holder = connections.get(type);
            if (holder != null && holder.getSocket() != null) {
                holder.getSocket().close2();
                connections.remove(type);
            }
        }
    }

    public synchronized void connect(String type, SocketStateListener stateListener) {
        // Returns early only when the holder's flag is set, which includes a connection still
        // being dialled; a holder left disconnected by onClosed or onFailure is replaced below.
        if (connections.containsKey(type)) {
            ConnectionHolder holder = connections.get(type);
            if (holder != null) {
                if (holder.isConnected()) {
                    return;
                }
            }
        }
        String address = addresses.get(type);
        if (TextUtils.isEmpty(address)) {
            if (stateListener != null) {
                stateListener.onClosing(true, "空的连接地址");
            }
            return;
        }

        String[] AddressArray = address.split(":");
        String url = "ws://" + AddressArray[0] + ":" + AddressArray[1] + "/play";
        String connectionType = AddressArray[2];

        //存放连接信息
        ConnectionHolder holder = new ConnectionHolder();
        // Marked connected before the transport opens, so repeated connect calls during dialling
        // return early and isConnected reports true until onFailure or onClosed clears it.
        holder.setConnected(true);
        //存储
        connections.put(type, holder);

        // Only the exact value "tcp" selects the Netty transport; anything else, including the
        // default webSocket, goes through OkHttp.
        if (TextUtils.equals(connectionType, "tcp")) {
            TcpConnection connection = new TcpConnection();
            holder.setSocket(connection);
            connection.connect(new ConnectionListener(stateListener, type),
                    AddressArray[0], StringUtils2.toInt(AddressArray[1]));
        } else {
            OkHttpWebSocket okHttpWs = new OkHttpWebSocket();
            holder.setSocket(okHttpWs);
            okHttpWs.connect(new ConnectionListener(stateListener, type), url);
        }
    }

    public synchronized boolean send(String type, JSONObject data) {
        try {
            // Relies on the holder flag, so during dialling the call still reaches the transport,
            // whose own send decides; TcpConnection returns false while its channel is inactive.
            if (isConnected(type)) {
                ConnectionHolder holder = connections.get(type);

                if (holder == null) {
                    //如果无连接
                    return false;
                }

                SocketConnection socket = holder.getSocket();
                if (socket == null) {
                    return false;
                }

                // Example: data {"cmd":"x"} becomes {"common":{app params, lng, lat},"cmd":"x"};
                // data keys are copied after common, so a data key named common replaces it.
                JSONObject request = new JSONObject();
                JSONObject common = new JSONObject();
                Map<String, String> params = XMParams.getAppCommonParams();
                params.put("lng", XMParams.getLng());
                params.put("lat", XMParams.getLat());

                for (String key : params.keySet()) {
                    common.put(key, params.get(key));
                }

                request.put("common", common);

                Iterator<String> iterator = data.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    request.put(key, data.opt(key));
                }

                // The serialized request is passed through ParamCodec.decryptString and its UTF-8
                // bytes are sent; any JSON or codec exception is caught and reported as false.
                String decryptString = ParamCodec.decryptString(request.toString());
                return socket.send(ByteString.of(decryptString.getBytes(Charset.forName("UTF-8"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public synchronized boolean isConnected(String type) {
        boolean bl = false;
        if (connections.containsKey(type)) {
            ConnectionHolder holder = connections.get(type);
            if (holder != null) {
                bl = holder.isConnected();
            }
        }
        return bl;
    }

    /**
     * Routes one transport's events to the caller and updates whichever holder is currently mapped
     * under its type in the shared static map.
     */
    public static class ConnectionListener implements SocketEventListener {
        private SocketStateListener callback;
        private String type;

        public ConnectionListener(SocketStateListener callback, String type) {
            this.callback = callback;
            this.type = type;
        }

        @Override
        public void onOpen(SocketConnection socket) {
            if (connections.containsKey(type)) {
                ConnectionHolder holder = connections.get(type);
                if (holder != null) {
                    holder.setConnected(true);
                    holder.setSocket(socket);
                }
            }

            if (callback != null) {
                callback.onOpen();
            }
        }

        @Override
        public void onClosing(SocketConnection socket, int code, String reason) {
            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public void onFailure(SocketConnection socket, Throwable t) {
            // Closes the transport first, marks the holder disconnected so a later connect can
            // rebuild it, then reports the throwable's message through onClosing with false.
            if (socket != null) {
                try {
                    socket.close2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connections.containsKey(type)) {
                ConnectionHolder holder = connections.get(type);
                if (holder != null) {
                    holder.setConnected(false);
                }
            }
            if (callback != null) {
                callback.onClosing(false, t.getMessage());
            }
        }

        @Override
        public void onBinaryMessage(SocketConnection socket, ByteString bytes) {
            // A null or empty payload is delivered as an empty string without passing through
            // Beinasong.dr.
            String text = bytes != null ? bytes.utf8() : "";
            if (!TextUtils.isEmpty(text)){
                text = Beinasong.dr(text);
            }
            if (callback != null) {
                callback.onMessage(text);
            }
        }

        @Override
        public void onClosed(SocketConnection socket, int code, String reason) {
            // The holder stays in the map with its flag cleared; connect sees that and opens a new
            // transport.
            if (connections.containsKey(type)) {
                ConnectionHolder holder = connections.get(type);
                if (holder != null) {
                    holder.setConnected(false);
                }
            }
            if (callback != null) {
                callback.onClosed();
            }
        }
    }
}
