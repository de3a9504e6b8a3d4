package com.pelraria.update.manager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The update check's reply: an update is offered only with a download address. */
public class CoreUpdateConfigTest {

    @Test
    public void offersAnUpdateOnlyWithADownloadAddress() {
        UpdateConfig config = UpdateConfig.getInstance();
        assertFalse(config.parse("{\"code\":200,\"data\":{}}"));
        assertFalse(config.parse("{\"code\":500,\"data\":{\"download_url\":\"http://h/a.apk\"}}"));
        assertFalse(config.parse("not json"));
        assertTrue(config.parse("{\"code\":200,\"data\":{\"version_name\":\"1.8.0\",\"download_url\":\"http://h/a.apk\",\"force_type\":1,\"dialog_type\":3}}"));
        assertEquals("1.8.0", config.getVersionName());
        assertEquals(1, config.getForceType());
        assertEquals(3, config.getDialogType());
    }
}
