/*
 * Finishes a skin download started by SkinManager.downloadSkinZip. When the file arrives, the
 * zip's MD5 is compared with the expected value. Only on a match are the md5 and top color written
 * to preferences, the manager's md5 updated, and the zip unpacked, and the unpacking happens only
 * if no skin is currently ready.
 */
package com.pelraria.skin;

import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.download.ResourceManager;
import com.pelraria.download2.DownloadListener;

import java.io.File;

/**
 * Download callback for skin resources.
 */
class SkinDownloadCallback extends DownloadListener {
    /**
     * The manager is updated directly through its package-private fields skinMd5, skinDir and
     * skinReady.
     */
    final SkinManager skinManager;
    final String md5;
    final String topColor;
    final File zip;

    SkinDownloadCallback(SkinManager skinManager, String md5, String topColor, File zip) {
        this.skinManager = skinManager;
        this.md5 = md5;
        this.topColor = topColor;
        this.zip = zip;
    }

    @Override // com.pelraria.download2.DownloadListener
    public void onStart() {
        super.onStart();
    }

    @Override // com.pelraria.download2.DownloadListener
    public void onDownloadSuccess() {
        super.onDownloadSuccess();
        // On a mismatch or read failure nothing is stored, so the preferences keep the old md5.
        // The next updateConfig will then see a difference and download again.
        if (!matchesExpectedMd5()) {
            return;
        }
        SharedPrefsHelper.putString3("polling_app_skin_md5", this.md5);
        SharedPrefsHelper.putString3("polling_app_skin_top_color", this.topColor);
        // The in-memory md5 now matches the preference, so the manager's isZipValid accepts this
        // zip.
        this.skinManager.skinMd5 = this.md5;
        // If a skin is already ready, the zip is left packed; applyLocalSkin unpacks it the next
        // time it runs.
        if (!this.skinManager.skinReady) {
            ResourceManager.unzip(this.zip.getAbsolutePath(), this.skinManager.skinDir + File.separator + "skin");
        }
    }

    private boolean matchesExpectedMd5() {
        try {
            String actual = ApkFileChecker.getFileMd5(this.zip);
            // The comparison ignores case; updateConfig passes the expected md5 already
            // uppercased.
            return actual != null && actual.equalsIgnoreCase(this.md5);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // com.pelraria.download2.DownloadListener
    public void onFinish() {
        super.onFinish();
    }
}
