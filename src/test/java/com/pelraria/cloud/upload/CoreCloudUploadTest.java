/*
 * Checks that CloudUploader refuses an upload while logged out. After consentAndLogin, the same
 * cached file is uploaded, and the url it returns is fetched to confirm it serves the original
 * bytes. Result collects the callback's outcome, and waitFor checks it.
 */
package com.pelraria.cloud.upload;

import com.pelraria.CoreTestLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** COS upload: refused while logged out; after login the config is fetched and the file is served at its url. */
@RunWith(RobolectricTestRunner.class)
public class CoreCloudUploadTest {

    /**
     * Records which callback fired. The waitFor lambda reads the fields to tell when the upload
     * has finished.
     */
    private static final class Result implements CloudUploader.UploadCallback {
        String url;
        boolean failed;

        @Override
        public void onSuccess(String url) {
            this.url = url;
        }

        @Override
        public void onFail() {
            failed = true;
        }
    }

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void uploadsAfterLoginOnly() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        byte[] bytes = "core upload test".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);

        // Logs out first so the refusal does not depend on a login left by an earlier test.
        CoreTestLogin.logout();
        Result refused = new Result();
        CloudUploader.getInstance().upload(file.getPath(), refused);
        // The flag is checked right away, with no wait, so the refusal has to reach the callback
        // before upload returns.
        assertTrue(refused.failed);

        CoreTestLogin.consentAndLogin("13800138022");
        final Result done = new Result();
        CloudUploader.getInstance().upload(file.getPath(), 0, done);
        assertTrue("upload failed", CoreTestLogin.waitFor(() -> done.url != null || done.failed));
        assertTrue(done.url, done.url != null && done.url.endsWith(".jpg"));
        try (InputStream in = new URL(done.url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies the downloaded body until read reports nothing more, then compares it byte
            // for byte with the file that was written.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            assertArrayEquals(bytes, out.toByteArray());
        }
        assertEquals(false, done.failed);
    }
}
