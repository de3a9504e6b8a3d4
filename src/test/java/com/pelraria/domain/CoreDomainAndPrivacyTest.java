package com.pelraria.domain;

import android.app.Application;

import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Host replacement (domains job) and the privacy gate the main modules wait for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreDomainAndPrivacyTest {

    @Before
    public void setUp() {
        AppGlobals.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void domainMapReplacesHostsOnlyWhenSwitchedOn() {
        DomainManager manager = DomainManager.getInstance();
        assertTrue(manager.parseDomains("{\"onoff\":\"1\",\"data\":{\"api.example.com\":\"127.0.0.1:18080\"}}"));
        assertEquals("https://127.0.0.1:18080/login/x", manager.replaceDomain("https://api.example.com/login/x"));
        assertEquals("https://other.example.com/", manager.replaceDomain("https://other.example.com/"));
        // A payload switched off is refused and the map in force stays.
        assertFalse(manager.parseDomains("{\"onoff\":\"0\",\"data\":{\"api.example.com\":\"elsewhere\"}}"));
        assertEquals("https://127.0.0.1:18080/a", manager.replaceDomain("https://api.example.com/a"));
    }

    @Test
    public void mainModulesWaitForThePrivacyAgreement() {
        assertFalse(XMParams.isAllowed());
        SharedPrefsHelper.putBoolean2("key_show_privacy_policy", false);
        assertTrue(XMParams.isAllowed());
    }
}
