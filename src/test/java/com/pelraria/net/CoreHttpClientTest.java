package com.pelraria.net;

import com.pelraria.CoreTestLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * HTTP after the app's start: a request that finds no server still reaches its listener (the
 * answered, decoded path is the polling test's).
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
        HttpClient.postJsonRequest("http://127.0.0.1:1/nothing", new HashMap<String, String>(), payload -> got[0] = payload == null ? "" : payload);
        assertTrue(CoreTestLogin.waitFor(() -> got[0] != null, 30000));
        assertNotNull(got[0]);
        assertTrue(!got[0].startsWith("{\"polling_interval"));
    }
}
