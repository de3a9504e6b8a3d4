package com.pelraria.net;

import android.app.Application;

import com.pelraria.app.UrlConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * HTTP: an encrypted (e_j) request built on the configured endpoint reaches the server stand-in
 * and its reply reaches the listener decoded; a failed request reaches the listener too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreHttpClientTest {

    @Test(timeout = 60000)
    public void encryptedRequestIsAnsweredAndDecoded() throws Exception {
        StubServer.start().store().settings.put("polling_interval", 600);
        com.pelraria.cloud.setup.AppInitializer.initialize(RuntimeEnvironment.getApplication());
        String reply = await(UrlConfig.pollingConfigApi);
        assertEquals(600, new JSONObject(reply).getInt("polling_interval"));
    }

    @Test(timeout = 60000)
    public void failureStillReachesTheListener() throws Exception {
        String reply = await("http://127.0.0.1:1/nothing");
        assertNotNull(reply);
        assertTrue(!reply.startsWith("{\"polling_interval"));
    }

    private static String await(String url) throws InterruptedException {
        final String[] got = new String[1];
        HttpClient.postJsonRequest(url, new HashMap<String, String>(), payload -> got[0] = payload == null ? "" : payload);
        long end = System.currentTimeMillis() + 30000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return got[0];
    }
}
