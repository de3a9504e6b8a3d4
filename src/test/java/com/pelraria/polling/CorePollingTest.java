package com.pelraria.polling;

import android.app.Application;

import com.pelraria.feature.polling.config.PollingConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Polling as the start runs it: the early config builds the endpoint, startPolling polls the
 * server stand-in at once, and the reply fills the switches PollingConfig reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CorePollingTest {

    @Test(timeout = 60000)
    public void pollFillsTheSwitches() throws Exception {
        StubServer.start().store().settings.put("ktv_switch", new JSONObject().put("onoff", true));
        com.pelraria.cloud.setup.AppInitializer.initialize(RuntimeEnvironment.getApplication());
        assertFalse(PollingConfig.isKtvOn());

        PollingManager.startPolling();
        long end = System.currentTimeMillis() + 30000;
        while (!PollingConfig.isKtvOn() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(PollingConfig.isKtvOn());
    }
}
