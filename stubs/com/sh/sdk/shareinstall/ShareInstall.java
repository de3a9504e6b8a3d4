package com.sh.sdk.shareinstall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.sh.sdk.shareinstall.listener.SDKInitListener;
import com.sh.sdk.shareinstall.support.cache.LocalCacheManager;
import com.sh.sdk.shareinstall.support.cache.api.IBaseCache;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ShareInstall SDK's entry (ShareInstall), which no registry serves; its
 * attribution server can't be had. Share-install: who invited this install. The sharing page
 * copies "#shareinstall#" followed by the invitation's JSON parameters to the clipboard; the
 * installed app reads them once at its first start. init also makes the app key (the string
 * resource share_install_key) and the device id available to the SDK's modules.
 */
public class ShareInstall {

    private static final String MARK = "#shareinstall#";
    private static final ShareInstall INSTANCE = new ShareInstall();

    private Context context;
    private String appKey = "";

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        init(context, null);
    }

    public void init(Context context, final SDKInitListener listener) {
        this.context = context.getApplicationContext();
        int keyId = this.context.getResources().getIdentifier("share_install_key", "string", this.context.getPackageName());
        appKey = keyId == 0 ? "" : this.context.getString(keyId);
        LocalCacheManager.getInstance().register("2", new IBaseCache() {
            @Override
            public Map<String, String> getCommonParamsMap() {
                Map<String, String> params = new HashMap<>();
                params.put("appkey", appKey);
                params.put("packagename", ShareInstall.this.context.getPackageName());
                return params;
            }

            @Override
            public String getAppKey(Context c) {
                return appKey;
            }

            @Override
            public String getTrueImei(Context c) {
                String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
                return id == null ? "" : id;
            }
        });
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (appKey.isEmpty()) {
                        listener.onError("no share_install_key");
                    } else {
                        listener.onSuccess();
                    }
                }
            });
        }
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Hands the invitation parameters on the clipboard to the listener; without any, the
     * listener is not called.
     */
    public void getInstallParams(AppGetInstallListener listener) {
        if (context == null || listener == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString();
        int at = text.indexOf(MARK);
        if (at < 0) {
            return;
        }
        String params = text.substring(at + MARK.length()).trim();
        try {
            new JSONObject(params);
        } catch (Exception e) {
            return;
        }
        listener.onGetInstallFinish(params);
    }
}
