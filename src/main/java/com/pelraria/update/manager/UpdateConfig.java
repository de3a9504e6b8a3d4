package com.pelraria.update.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.download2.DownloadListener;
import com.pelraria.download2.Downloader;
import com.pelraria.net.HttpClient;
import com.pelraria.net.ResponseListener;
import com.pelraria.toast.UserErrorToaster;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The update check: asks {@link UrlConfig#appUpdateApi} for the newest version and, when the
 * server offers one, hands it to {@link UpdateManager}'s dialogs and downloads the APK.
 * <p>
 * The reply is {"code":200,"data":{"version_name","description","download_url",
 * "force_type" (1 forced), "dialog_type" (1 ask first, 2 forced progress dialog, 3 download
 * silently then offer the install)}}; no data, or no download_url, means up to date.
 */
public class UpdateConfig {

    private static final UpdateConfig INSTANCE = new UpdateConfig();

    private WeakReference<Activity> host = new WeakReference<>(null);
    private String versionName = "";
    private String description = "";
    private String downloadUrl = "";
    private int forceType;
    private int dialogType;
    private boolean downloading;

    public static UpdateConfig getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        host = new WeakReference<>(activity);
    }

    public void detach() {
        host = new WeakReference<>(null);
    }

    /** The automatic check at start. */
    public void check() {
        request(0);
    }

    /**
     * A check the user asked for (type 1, from the settings): it also says when the app is up to
     * date.
     */
    public void checkUpdate(Activity activity, int type) {
        attach(activity);
        request(type);
    }

    private void request(final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("version", XMParams.getAppVersion());
        HttpClient.postJsonRequest(UrlConfig.appUpdateApi, params, new ResponseListener() {
            @Override
            public void onSuccess(String result) {
                if (!parse(result)) {
                    if (type == 1) {
                        UserErrorToaster.showErrorMessage("已是最新版本");
                    }
                    return;
                }
                offer();
            }
        });
    }

    /** Reads the reply; true when a newer version can be downloaded. */
    boolean parse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            if (json.optInt("code") != 200 || data == null || TextUtils.isEmpty(data.optString("download_url"))) {
                return false;
            }
            versionName = data.optString("version_name");
            description = data.optString("description");
            downloadUrl = data.optString("download_url");
            forceType = data.optInt("force_type");
            dialogType = data.optInt("dialog_type", 1);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void offer() {
        if (host.get() == null) {
            return;
        }
        if (dialogType == 1 || forceType == 1) {
            UpdateManager.getInstance().showFirstUpdateDialog(true, new UpdateManager.UpdateCallback() {
                @Override
                public void onConfirm() {
                    download();
                }
            });
        } else {
            download();
        }
    }

    /** Downloads the APK into the cache; progress and the end go to UpdateManager. */
    void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        final String path = ApkUtils.getApkCachePath(downloadUrl);
        Downloader.startDownload(downloadUrl, new File(path), new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                UpdateManager.getInstance().updateProgress(progress);
            }

            @Override
            public void onDownloadSuccess() {
                UpdateManager.getInstance().onDownloadComplete(path);
            }

            @Override
            public void onFinish() {
                downloading = false;
            }
        });
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public int getForceType() {
        return forceType;
    }

    public int getDialogType() {
        return dialogType;
    }
}
