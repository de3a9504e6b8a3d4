package com.pelraria.im.connect;

import com.pelraria.CoreTestLogin;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.callback.CallStateListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * The long connection as MainActivity starts it: with no address yet its connect fails, the retry
 * fetches the address, the WebSocket to the server stand-in opens and authenticates with the login
 * token; a signal the server pushes back reaches a registered listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLongConnectionTest {

    private final List<String> events = new CopyOnWriteArrayList<>();

    private final CallStateListener stateListener = new CallStateListener() {
        @Override
        public void onAnswered() {
            events.add("authenticated");
        }

        @Override
        public void onHangUp() {
        }
    };

    private final CallSignalListener signalListener = new CallSignalListener() {
        @Override
        public void onRingStart() {
        }

        @Override
        public void onSignalReceived(JSONObject data, String type) {
            events.add(type + " " + data.optString("channelId"));
        }

        @Override
        public void onRingEnd() {
        }
    };

    @After
    public void tearDown() {
        LongConnection.getInstance().removeMessageListener(stateListener);
        LongConnection.getInstance().release();
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void connectsAuthenticatesAndRoutesAPushedSignal() throws Exception {
        CoreTestLogin.startMain("13800000004");
        LongConnection connection = LongConnection.getInstance();
        connection.addMessageListener(stateListener);
        connection.addStatusListener(signalListener);
        // No address yet: the retry (message 4, 5 s later) fetches it and connects.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue("not authenticated: " + events, CoreTestLogin.waitFor(() -> events.contains("authenticated")));
        assertTrue(connection.isConnected());

        // A call to a user who is offline: the server answers on the long connection.
        String offline = StubServer.get().store().findUser("13800000002").accid;
        connection.sendCall(1, "core-ch-1", "START_CALL", null, "QTZB",
                new JSONObject().put("receiverAccid", offline).put("callType", "1"), null);
        assertTrue("no signal: " + events, CoreTestLogin.waitFor(() -> events.contains("CHANNEL_NOT_EXIST core-ch-1")));
    }
}
