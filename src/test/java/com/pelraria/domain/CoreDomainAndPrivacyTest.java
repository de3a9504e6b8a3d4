package com.pelraria.domain;

import com.pelraria.CoreTestLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Host replacement (domains job) after the app's start: a map the server switched on replaces hosts. */
@RunWith(RobolectricTestRunner.class)
public class CoreDomainAndPrivacyTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test
    public void domainMapReplacesHostsOnlyWhenSwitchedOn() {
        CoreTestLogin.consent();
        DomainManager manager = DomainManager.getInstance();
        assertTrue(manager.parseDomains("{\"onoff\":\"1\",\"data\":{\"api.example.com\":\"127.0.0.1:18080\"}}"));
        assertEquals("https://127.0.0.1:18080/login/x", manager.replaceDomain("https://api.example.com/login/x"));
        assertEquals("https://other.example.com/", manager.replaceDomain("https://other.example.com/"));
        // A payload switched off is refused and the map in force stays.
        assertFalse(manager.parseDomains("{\"onoff\":\"0\",\"data\":{\"api.example.com\":\"elsewhere\"}}"));
        assertEquals("https://127.0.0.1:18080/a", manager.replaceDomain("https://api.example.com/a"));
    }
}
