package com.pelraria.download2;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Downloads (update package, skins): a served file lands at its path; a missing one leaves nothing behind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreDownloadTest {

    private static String await(String url, File file) throws Exception {
        final StringBuilder events = new StringBuilder();
        Downloader.startDownload(url, file, new DownloadListener() {
            @Override
            public void onDownloadSuccess() {
                events.append("success ");
            }

            @Override
            public void onFailure() {
                events.append("failure ");
                super.onFailure();
            }

            @Override
            public void onFinish() {
                events.append("finish");
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (!events.toString().endsWith("finish") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return events.toString();
    }

    @Test(timeout = 60000)
    public void servedFileLandsAndMissingOneLeavesNothing() throws Exception {
        StubServer server = StubServer.start();
        byte[] bytes = "skin package".getBytes(StandardCharsets.UTF_8);
        server.store().putFileAt("skin/core.zip", bytes);
        String base = "http://127.0.0.1:" + server.port() + "/files/";
        File dir = RuntimeEnvironment.getApplication().getFilesDir();

        File file = new File(dir, "skin/skin.zip");
        assertEquals("success finish", await(base + "skin/core.zip", file));
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));

        File missing = new File(dir, "skin/none.zip");
        assertEquals("failure finish", await(base + "skin/none.zip", missing));
        assertFalse(missing.exists());
    }
}
