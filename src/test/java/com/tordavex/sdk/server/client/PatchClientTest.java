package com.tordavex.sdk.server.client;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A sync reply with a newer patch for this device makes the client download it and hand the file on. */
@RunWith(RobolectricTestRunner.class)
public class PatchClientTest {

    private static final byte[] PATCH = {1, 2, 3, 4, 5};
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/patch_7.apk", exchange -> {
            exchange.sendResponseHeaders(200, PATCH.length);
            exchange.getResponseBody().write(PATCH);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static class Listener implements PatchRequestCallback {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<File> file = new AtomicReference<>();
        volatile Integer version;
        volatile boolean rollback;

        public void onPatchUpgrade(File patchFile, Integer newVersion, Integer currentVersion) {
            file.set(patchFile);
            version = newVersion;
            done.countDown();
        }

        public void onPatchDownloadFail(Exception e, Integer newVersion, Integer currentVersion) {
            done.countDown();
        }

        public void onPatchRollback() {
            rollback = true;
            done.countDown();
        }
    }

    @Test
    public void newerPatchForThisDeviceIsDownloaded() throws Exception {
        Map<String, String> conditions = new HashMap<>();
        conditions.put("FLAVOR", "qingTianPio");
        InputStatusBean client = new InputStatusBean(RuntimeEnvironment.getApplication(), "1.0", "oppo", conditions);

        Listener other = new Listener();
        new PatchCheckCallback(client, other).onDataReady("{\"patchVersion\":7,\"patchUrl\":\"" + base
                + "/patch_7.apk\",\"conditions\":{\"FLAVOR\":\"otherFlavor\"}}");
        assertFalse(other.done.await(300, TimeUnit.MILLISECONDS));

        Listener listener = new Listener();
        new PatchCheckCallback(client, listener).onDataReady("{\"patchVersion\":7,\"patchUrl\":\"" + base
                + "/patch_7.apk\",\"conditions\":{\"FLAVOR\":\"qingTianPio\"}}");
        assertTrue(listener.done.await(5, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(7), listener.version);
        assertArrayEquals(PATCH, Files.readAllBytes(listener.file.get().toPath()));

        Listener rollback = new Listener();
        new PatchCheckCallback(client, rollback).onDataReady("{\"patchVersion\":0,\"rollback\":true}");
        assertTrue(rollback.rollback);
    }
}
