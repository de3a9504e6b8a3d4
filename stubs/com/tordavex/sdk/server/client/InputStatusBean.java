// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk.server.client;

import android.content.Context;
import android.net.Uri;

import com.tencent.tinker.lib.util.TinkerLog;
import com.tordavex.sdk.server.callback.ConfigRequestCallback;
import com.tordavex.sdk.server.model.DataFetcher;
import com.tordavex.sdk.server.model.TinkerClientUrl;
import com.tordavex.sdk.util.LocalPatchInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The patch server client: syncs the latest patch for this app version and channel, downloads
 * it, fetches the dynamic configuration and reports events. One sync runs at a time.
 */
public class InputStatusBean {

    private static final String HOST = "https://patch-api.example";

    /** Reports sent and not yet answered. */
    final Set<TinkerClientUrl> reportingPool = Collections.newSetFromMap(new ConcurrentHashMap<TinkerClientUrl, Boolean>());
    /** Reports not yet known to have arrived. */
    final Set<TinkerClientUrl> failPool = Collections.newSetFromMap(new ConcurrentHashMap<TinkerClientUrl, Boolean>());
    final Progress progress = new Progress();
    final LocalPatchInfo localInfo;
    final Map<String, String> conditions;
    private final Context context;
    private final String appVersion;
    private final String channel;

    public InputStatusBean(Context context, String appVersion, String channel, Map<String, String> conditions) {
        this.context = context.getApplicationContext();
        this.appVersion = appVersion;
        this.channel = channel;
        this.conditions = conditions;
        this.localInfo = new LocalPatchInfo(this.context);
    }

    static class Progress {

        private volatile boolean running;

        synchronized boolean start() {
            if (running) {
                return false;
            }
            running = true;
            return true;
        }

        void finish() {
            running = false;
        }
    }

    private String url(String path) {
        return Uri.parse(HOST + path).buildUpon()
                .appendQueryParameter("appver", appVersion)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("patchver", String.valueOf(localInfo.getCurrentVersion()))
                .build().toString();
    }

    public void fetchPatch(PatchRequestCallback listener) {
        if (!progress.start()) {
            return;
        }
        DataFetcher fetcher = new DataFetcher(new TinkerClientUrl(url("/patch/sync"), "GET", null));
        fetcher.loadData(new SyncResponseCallback(this, new PatchCheckCallback(this, listener), fetcher));
    }

    void download(String patchUrl, final int version, final PatchCheckCallback checkCallback) {
        final DataFetcher fetcher = new DataFetcher(new TinkerClientUrl(patchUrl, "GET", null));
        final PatchDownloadCallback downloadCallback = new PatchDownloadCallback(checkCallback, version, localInfo);
        fetcher.loadData(new DataFetcher.Callback<InputStream>() {
            @Override
            public void onDataReady(InputStream stream) {
                File dir = new File(context.getFilesDir(), "tordavex");
                File file = new File(dir, "patch_" + version + ".apk");
                try {
                    dir.mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = stream.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (Exception e) {
                    downloadCallback.onLoadFailed(e);
                    return;
                } finally {
                    fetcher.cleanup();
                }
                downloadCallback.onDataReady(file);
            }

            @Override
            public void onLoadFailed(Exception e) {
                downloadCallback.onLoadFailed(e);
            }
        });
    }

    public void fetchConfig(final ConfigRequestCallback callback) {
        DataFetcher fetcher = new DataFetcher(new TinkerClientUrl(url("/patch/config"), "GET", null));
        fetcher.loadData(new StreamDecodeCallback(this, new DataFetcher.Callback<String>() {
            @Override
            public void onDataReady(String data) {
                HashMap<String, String> configs = new HashMap<>();
                try {
                    JSONObject json = new JSONObject(data);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        configs.put(key, json.optString(key));
                    }
                } catch (Exception e) {
                    onLoadFailed(e);
                    return;
                }
                callback.onSuccess(configs);
            }

            @Override
            public void onLoadFailed(Exception e) {
                callback.onFail(e);
            }
        }, "UTF-8"));
    }

    public void report(String event, String version) {
        String body;
        try {
            body = new JSONObject().put("event", event).put("version", version)
                    .put("appver", appVersion).put("channel", channel).toString();
        } catch (Exception e) {
            return;
        }
        String urlStr = HOST + "/patch/report";
        TinkerClientUrl reportUrl = new TinkerClientUrl(urlStr, "POST", body);
        reportingPool.add(reportUrl);
        failPool.add(reportUrl);
        DataFetcher fetcher = new DataFetcher(reportUrl);
        fetcher.loadData(new ReportResultCallback(this, reportUrl, urlStr, body, fetcher));
        TinkerLog.d("Tinker.ClientImpl", "report %s %s", event, version);
    }

    void reportDownloadFail(String version) {
        report("download_fail", version);
    }
}
