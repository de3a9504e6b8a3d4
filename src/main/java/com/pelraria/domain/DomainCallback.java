/*
 * Handles the domain-list reply. It clears the manager's in-flight flag, caches any non-empty JSON
 * object, and rebuilds the URL configuration when the host mapping changes.
 */
package com.pelraria.domain;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.config.url.UrlConfig;
import com.pelraria.net.ResponseListener;
import com.pelraria.prefs.SharedPrefsHelper;

import org.json.JSONObject;

class DomainCallback implements ResponseListener {

    final DomainManager manager;

    DomainCallback(DomainManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String result) {
        // Reset first so a later fetchDomains call can send a new request.
        manager.requested = false;
        try {
            if (!TextUtils.isEmpty(result) && new JSONObject(result).length() > 0) {
                // Saved even if parsing then fails. DomainManager's constructor parses this cached
                // text when it is next created.
                SharedPrefsHelper.putString3("key_server_interface_host_key_list", result);
                if (manager.parseDomains(result)) {
                    UrlConfig.configure(AppGlobals.getContext(), AppGlobals.isProcessMain());
                } else if (manager.domains.size() <= 0) {
                    return;
                } else {
                    manager.domains.clear();
                    UrlConfig.configure(AppGlobals.getContext(), AppGlobals.isProcessMain());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
