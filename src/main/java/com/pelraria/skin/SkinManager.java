/*
 * Holds one shared instance with the skin state: the expected zip MD5 (mirrored in preferences),
 * the skin folder under the app's files directory, and whether an unpacked skin is complete.
 * updateConfig reads the first remote config entry and either starts downloading skin.zip through
 * SkinDownloadCallback or clears the stored state. applyLocalSkin re-unpacks a zip whose MD5
 * matches, then sets skinReady from a check for fifteen named images. loadThemeConfig separately
 * maps a stored JSON theme entry to a style number, and loadSkinDrawable decodes image files.
 */
package com.pelraria.skin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.download.ResourceManager;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.download2.Downloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manages app skin/theme: loading remote skin packages (download, unzip, apply)
 * and applying local theme styles based on configuration.
 */
public class SkinManager {
    /**
     * Created on the first getInstance call.
     */
    private static SkinManager instance = null;

    /**
     * An uppercase hex digest, or empty when no skin is expected. It is package-private so
     * SkinDownloadCallback can set it after a verified download.
     */
    String skinMd5;
    /**
     * Evaluated when the instance is built, so AppGlobals must already have a context at that
     * point.
     */
    String skinDir = AppGlobals.getContext().getFilesDir().getAbsolutePath() + "/skin";
    /**
     * Written by applyLocalSkin and clearSkinIfDisabled. SkinDownloadCallback reads it to decide
     * whether to unzip.
     */
    boolean skinReady;

    private int skinStyle = 0;
    /**
     * Recomputed on every updateConfig call. clearSkinIfDisabled depends on it, so its result
     * reflects the most recent updateConfig call.
     */
    private boolean remoteEnabled;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    /**
     * Process the remote skin configuration array from remote config.
     */
    public void updateConfig(JSONArray skinConfigs) {
        try {
            // Reloaded from preferences so the comparisons below use the last persisted md5.
            this.skinMd5 = SharedPrefsHelper.getString3("polling_app_skin_md5", "");
            String savedTopColor = SharedPrefsHelper.getString3("polling_app_skin_top_color", "");
            this.remoteEnabled = false;
            if (skinConfigs != null && skinConfigs.length() > 0) {
                JSONObject config = skinConfigs.optJSONObject(0);
                // Only the first array element is consulted; any further entries are ignored.
                if (config.optBoolean("onoff")) {
                    JSONObject info = config.optJSONObject("info");
                    String url = info.optString("url");
                    String urlMd5 = info.optString("url_md5");
                    String color = info.optString("color");
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(urlMd5)) {
                        this.remoteEnabled = true;
                        // Uppercased to match isZipValid, which uppercases the digest it computes.
                        String md5 = urlMd5.toUpperCase();
                        // A missing or altered zip clears the stored md5, which forces the
                        // download below. Example: stored "AB" with no zip present makes skinMd5
                        // empty, so any config md5 differs and a download starts.
                        if (!isZipValid()) {
                            SharedPrefsHelper.putString3("polling_app_skin_md5", "");
                            this.skinMd5 = "";
                        }
                        // The color is saved right away, before any download; the callback writes
                        // it again on success.
                        if (!TextUtils.equals(savedTopColor, color)) {
                            SharedPrefsHelper.putString3("polling_app_skin_top_color", color);
                        }
                        // When the md5 is unchanged and the zip is still valid, nothing is
                        // downloaded.
                        if (!TextUtils.equals(md5, this.skinMd5)) {
                            deleteSkinZip();
                            downloadSkinZip(url, new File(this.skinDir + File.separator + "skin.zip"), md5, color);
                        }
                    }
                }
            }
            // Every path that did not enable the remote skin falls through to clearing the md5 and
            // deleting the zip. These paths are a null or empty array, onoff false, or a missing
            // url or md5. The unpacked folder stays until clearSkinIfDisabled runs.
            if (this.remoteEnabled) {
                return;
            }
            SharedPrefsHelper.putString3("polling_app_skin_md5", "");
            this.skinMd5 = "";
            deleteSkinZip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSkinPath() {
        // Ends with a separator so callers can append an image file name directly.
        return this.skinDir + File.separator + "skin" + File.separator;
    }

    public int getSkinStyle() {
        return this.skinStyle;
    }

    /**
     * Try to apply a previously downloaded local skin.
     */
    public void applyLocalSkin() {
        try {
            // Reads the preference, so an md5 persisted by a successful download callback is
            // picked up here.
            this.skinMd5 = SharedPrefsHelper.getString3("polling_app_skin_md5", "");
            if (isZipValid()) {
                // The old unpacked folder is removed first, so leftover files from a previous skin
                // cannot pass the completeness check.
                File file = new File(this.skinDir + File.separator + "skin");
                if (file.isDirectory()) {
                    deleteDirectory(file.getAbsolutePath());
                }
                ResourceManager.unzip(new File(this.skinDir + File.separator + "skin.zip").getAbsolutePath(), this.skinDir + File.separator + "skin");
                // If unzipping produced no folder, the whole skin directory is deleted, including
                // skin.zip.
                if (file.isDirectory()) {
                    this.skinReady = isSkinDirComplete();
                } else {
                    this.skinReady = false;
                    deleteDirectory(this.skinDir);
                }
            } else {
                this.skinReady = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSkinReady() {
        return this.skinReady;
    }

    /**
     * If remote skin is disabled, reset skin settings.
     */
    public void clearSkinIfDisabled() {
        // Before any updateConfig call remoteEnabled is false, so this resets the skin.
        if (!this.remoteEnabled) {
            resetSkin();
            this.skinReady = false;
        }
    }

    /**
     * Load theme configuration from stored settings.
     */
    public void loadThemeConfig() {
        // Reset first so that a missing or invalid config, or onoff false, leaves the style at 0.
        this.skinStyle = 0;
        try {
            String configStr = SharedPrefsHelper.getString3("polling_app_theme_config", "");
            if (!TextUtils.isEmpty(configStr)) {
                JSONObject jSONObject = new JSONObject(configStr);
                boolean onOff = jSONObject.optBoolean("onoff");
                String skinType = jSONObject.optString("skin");
                if (onOff) {
                    // Only "5", "6" and "7" are recognised; any other value keeps 0. Example:
                    // {"onoff":true,"skin":"6"} gives 6.
                    if ("5".equals(skinType)) {
                        this.skinStyle = 5;
                    } else if ("6".equals(skinType)) {
                        this.skinStyle = 6;
                    } else if ("7".equals(skinType)) {
                        this.skinStyle = 7;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --- internal helpers ---

    private void downloadSkinZip(String url, File file, String md5, String topColor) {
        if (!file.exists()) {
            // The parent folders are created so the downloader has somewhere to write the zip.
            file.getParentFile().mkdirs();
        }
        Downloader.startDownload(url, file, new SkinDownloadCallback(this, md5, topColor, file));
    }

    private void deleteRecursively(File file) {
        // Deletes files and subfolders depth-first, then the folder itself. A path that is not an
        // existing directory is ignored.
        if (file != null && file.exists() && file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteRecursively(child);
                }
            }
            file.delete();
        }
    }

    private void deleteDirectory(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteRecursively(new File(path));
        }
    }

    private boolean isSkinDirComplete() {
        File file = new File(this.skinDir + File.separator + "skin");
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles[i].isFile()) {
                        String name = listFiles[i].getName();
                        // Each file name is reduced to the part before its first dot, so
                        // "skin_tab1_normal.png" and "skin_tab1_normal.webp" both count.
                        // Subfolders are not considered.
                        if (name != null && name.split("\\.") != null && name.split("\\.").length > 0) {
                            arrayList.add(name.split("\\.")[0]);
                        }
                    }
                }
                // All fifteen base names must be present, or the skin counts as incomplete.
                if (arrayList.contains("skin_bottom_tab_bg") && arrayList.contains("skin_main_top_bg") && arrayList.contains("skin_main_top_bg_half") && arrayList.contains("skin_mine_top_bg") && arrayList.contains("skin_tab1_normal") && arrayList.contains("skin_tab1_selected") && arrayList.contains("skin_tab2_normal") && arrayList.contains("skin_tab2_selected") && arrayList.contains("skin_tab3_normal") && arrayList.contains("skin_tab3_selected") && arrayList.contains("skin_tab4_normal") && arrayList.contains("skin_tab4_selected") && arrayList.contains("skin_tab5_normal") && arrayList.contains("skin_tab5_selected") && arrayList.contains("skin_main_go_top")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private boolean isZipValid() {
        File file = new File(this.skinDir + File.separator + "skin.zip");
        // An empty skinMd5 makes the zip invalid without hashing it.
        if (file.exists() && !TextUtils.isEmpty(this.skinMd5)) {
            try {
                String md5 = ApkFileChecker.getFileMd5(file);
                if (md5 != null) {
                    // Uppercased so it compares equal to the uppercased md5 taken from the config.
                    md5 = md5.toUpperCase();
                }
                if (TextUtils.equals(md5, this.skinMd5)) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    private void resetSkin() {
        this.skinMd5 = "";
        SharedPrefsHelper.putString3("polling_app_skin_md5", "");
        // Removes the whole skin directory, meaning both skin.zip and the unpacked folder.
        deleteDirectory(this.skinDir);
        SharedPrefsHelper.putString3("polling_app_skin_top_color", "");
    }

    private void deleteSkinZip() {
        File file = new File(this.skinDir + File.separator + "skin.zip");
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Load a skin drawable from a file path.
     */
    public BitmapDrawable loadSkinDrawable(String imagePath) {
        // Reads the whole file into memory before decoding. It returns null for an empty path, a
        // missing file or any exception during reading.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            File file = new File(imagePath);
            if (!file.exists()) {
                return null;
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr = new byte[1024];
            fileInputStream = new FileInputStream(file);
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
