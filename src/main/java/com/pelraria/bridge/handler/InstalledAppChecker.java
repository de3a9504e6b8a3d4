package com.pelraria.bridge.handler;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.util.ApkInstaller;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The H5 bridge's "toGetAppInstallStatus": which of the packages a page names are installed.
 * The page names them as "pkgNames" (an array, or a comma-separated text) or one "pkgName", the key
 * toOpenApp reads too; the answer maps each package to "1" (installed) or "0".
 */
public class InstalledAppChecker {

    public JSONObject checkInstalledApps(JSONObject params) throws Exception {
        JSONObject answer = new JSONObject();
        if (params == null) {
            return answer;
        }
        JSONArray names = params.optJSONArray("pkgNames");
        if (names == null) {
            names = new JSONArray();
            String text = params.optString("pkgNames", params.optString("pkgName"));
            for (String name : text.split(",")) {
                if (!TextUtils.isEmpty(name.trim())) {
                    names.put(name.trim());
                }
            }
        }
        for (int i = 0; i < names.length(); i++) {
            String name = names.optString(i);
            if (!TextUtils.isEmpty(name)) {
                answer.put(name, ApkInstaller.isPackageInstalled(AppGlobals.getContext(), name) ? "1" : "0");
            }
        }
        return answer;
    }
}
