package com.pelraria.polling;

import com.pelraria.CoreTestLogin;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.polling.config.PollingConfigParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Polling as the start runs it: once consent is given the app polls the server stand-in (an
 * encrypted request, its reply decoded), and the reply fills the switches PollingConfig reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CorePollingTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 60000)
    public void pollFillsTheSwitches() throws Exception {
        StubServer.start().store().settings.put("ktv_switch", new JSONObject().put("onoff", true));
        assertFalse(PollingConfig.isKtvOn());
        CoreTestLogin.consent();
        assertTrue(CoreTestLogin.waitFor(PollingConfig::isKtvOn));
    }

    @Test
    public void aSettingWithNoValueLeavesTheOthersApplied() {
        new PollingConfigParser().parse("{\"market_push_diy\":null,\"common_word\":null,\"ktv_effect_switch\":{\"onoff\":true}}");
        assertTrue(PollingConfig.isKtvEffectOn());
    }
}
