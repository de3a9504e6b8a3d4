/*
 * Checks the update flow under Robolectric. A stub server is seeded with a release record and its
 * APK bytes, then the main screen starts for a signed-in user. The test waits for the non-forced
 * update dialog, checks its version and description text, and confirms it. After accepting a
 * second dialog if one appears, it polls the cache path derived from the download URL until the
 * file holds exactly the served bytes. tearDown signs out after each test so the next one starts
 * logged out.
 */
package com.pelraria.update.manager;

import android.app.Dialog;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.update.dialog.NotEnforcementDialog;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The update check as the main screen starts it: the release the server offers shows in the
 * update dialog, and confirming it (on mobile data, after the data-use question) downloads its APK.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUpdateConfigTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    /**
     * Returns the first dialog Robolectric recorded as shown that is still showing and is an
     * instance of type. A null type matches any dialog, and null comes back when none matches,
     * which is why callers poll it inside waitFor.
     */
    private static Dialog shown(Class<?> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && (type == null || type.isInstance(dialog))) {
                return dialog;
            }
        }
        return null;
    }

    @Test(timeout = 120000)
    public void theServersReleaseIsOfferedAndConfirmingDownloadsIt() throws Exception {
        byte[] apk = "release 9.9.9".getBytes(StandardCharsets.UTF_8);
        // The operator's release: its APK served by the server, offered to older apps.
        Store store = StubServer.start().store();
        String url = store.putFileAt("release/app-9.9.9.apk", apk);
        // version_int is Integer.MAX_VALUE so the offered release compares newer than any
        // installed version code. force_type 0 goes with the test expecting NotEnforcementDialog
        // rather than a forced dialog.
        store.release.put("version_int", Integer.MAX_VALUE).put("version_name", "9.9.9").put("description", "修复了一些问题")
                .put("download_url", url).put("force_type", 0).put("dialog_type", 1);
        CoreTestLogin.startMain("13800000001");
        assertTrue("no update offered", CoreTestLogin.waitFor(() -> shown(NotEnforcementDialog.class) != null));
        Dialog offer = shown(NotEnforcementDialog.class);
        // The dialog prefixes the version name, so "9.9.9" is expected as "v9.9.9".
        assertEquals("v9.9.9", ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) offer.findViewById(R.id.tv_update_dsc)).getText().toString());

        CoreTestLogin.tap(offer.findViewById(R.id.btn_ok));
        // The latest dialog is read again after the tap. If it is still the offer, or is no longer
        // showing, no data-use question appeared and that step is skipped.
        Dialog dataUse = ShadowDialog.getLatestDialog();
        if (dataUse != offer && dataUse.isShowing()) {
            CoreTestLogin.tap(dataUse.findViewById(R.id.text_right));
        }
        // The expected location comes from the same ApkUtils.getApkCachePath the app uses, keyed
        // by the download URL.
        File file = new File(ApkUtils.getApkCachePath(url));
        // Existence alone is not enough. The content is compared byte for byte, so a partial file
        // keeps the wait going until it times out.
        assertTrue("not downloaded", CoreTestLogin.waitFor(() -> file.exists() && Arrays.equals(apk, Files.readAllBytes(file.toPath()))));
    }
}
