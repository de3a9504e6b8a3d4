package com.pelraria.net;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * HTTP after the app's start: a request the server refuses still reaches its listener, with the
 * server's answer as it came (the answered, decoded path is the polling test's).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreHttpClientTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 60000)
    public void failureStillReachesTheListener() throws Exception {
        CoreTestLogin.consent();
        final String[] got = new String[1];
        HttpClient.postJsonRequest("http://127.0.0.1:" + StubServer.get().port() + "/nothing", new HashMap<String, String>(), payload -> got[0] = payload);
        assertTrue(CoreTestLogin.waitFor(() -> got[0] != null, 30000));
        assertEquals(RoomsTestRoom.peerPost("13800000001", "/nothing", new HashMap<>()), got[0]);
    }
}
