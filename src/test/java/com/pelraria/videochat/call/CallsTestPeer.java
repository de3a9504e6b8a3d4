/*
 * Acts as the second party in call tests. It looks up a seeded user in the stub server's store,
 * opens an OkHttp WebSocket to the server's /play path and authenticates as that user. send wraps
 * a body in the envelope carrying the user's accid and token. The listener callbacks parse each
 * incoming text or binary frame into received, and last scans that list for the newest push of a
 * given type. Callers close the socket in tearDown.
 */
package com.pelraria.videochat.call;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import stubserver.Store;
import stubserver.StubServer;

/** The other side of a call in calls tests: a seeded user on the server's long connection. */
public final class CallsTestPeer extends WebSocketListener {
    public final Store.User user;
    /** The signals the server pushed to this user: {imBizType, data}. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final WebSocket socket;

    public CallsTestPeer(String phone) {
        user = StubServer.get().store().findUser(phone);
        // A read timeout of zero disables it, so a quiet peer socket is not dropped while a test
        // waits on the app.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
        socket = client.newWebSocket(new Request.Builder()
                .url("ws://127.0.0.1:" + StubServer.get().port() + "/play").build(), this);
        // OkHttp queues messages sent before the socket opens, so authentication needs no wait for
        // the handshake.
        send("USER_AUTHENTICATE", new JSONObject());
    }

    public void send(String type, JSONObject body) {
        try {
            JSONObject packet = new JSONObject().put("accid", user.accid)
                    .put("common", new JSONObject().put("lt", user.token()));
            // put changes the caller's body object itself, adding imBizType before it is nested
            // under body.
            packet.put("body", body.put("imBizType", type));
            socket.send(packet.toString());
        } catch (Exception e) {
            // JSON errors become an AssertionError, so a packet that cannot be built fails the
            // test.
            throw new AssertionError(e);
        }
    }

    /** The last push of this type, or null. */
    public JSONObject last(String type) {
        JSONObject found = null;
        // Iterating a CopyOnWriteArrayList walks a snapshot, so OkHttp's thread can append
        // meanwhile without an exception. found is overwritten on each match, so with two
        // USER_HANG_UP pushes the second one's data is returned.
        for (JSONObject message : received) {
            if (type.equals(message.optString("imBizType"))) {
                // A matching push without a data object yields null, the same as no match.
                found = message.optJSONObject("data");
            }
        }
        return found;
    }

    public void close() {
        socket.close(1000, "");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            // Text that is not a JSON object is dropped rather than recorded.
            received.add(new JSONObject(text));
        } catch (Exception ignored) {
            // not a signal
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are decoded as UTF-8 and handled exactly like text frames.
        onMessage(webSocket, bytes.utf8());
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // Failures are only printed and the socket is not reopened, so later waits on last time
        // out.
        t.printStackTrace();
    }
}
