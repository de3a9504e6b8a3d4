/*
 * Maps server hosts to replacement hosts and rewrites URLs with that map. The singleton loads the
 * cached mapping from preferences when created, and fetchDomains requests a fresh one.
 * DomainCallback then writes the reply back through parseDomains, the shared domains map and the
 * requested flag. A URL whose host has no entry passes through unchanged.
 */
package com.pelraria.domain;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.net.HttpClient;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class DomainManager {

    private static DomainManager instance;
    /**
     * Key is the original host and value is its replacement; DomainCallback also clears it
     * directly.
     */
    final ConcurrentHashMap<String, String> domains;
    /**
     * True while a fetch is in flight; DomainCallback sets it back to false on success.
     */
    boolean requested;

    public static synchronized DomainManager getInstance() {
        if (instance == null) {
            instance = new DomainManager();
        }
        return instance;
    }

    private DomainManager() {
        this.domains = new ConcurrentHashMap<>();
        this.requested = false;
        parseDomains(SharedPrefsHelper.getString3("key_server_interface_host_key_list", ""));
    }

    /**
     * Only a reply whose "onoff" is "1" is accepted. For example,
     * {"onoff":"1","data":{"a.com":"b.com"}} leaves domains as a.com → b.com and returns true. A
     * missing or empty data object throws inside the try and returns false.
     */
    public boolean parseDomains(String jsonData) {
        boolean ret = false;
        try {
            if (!StringUtils2.isBlank(jsonData)) {
                JSONObject res = new JSONObject(jsonData);
                if ("1".equals(res.optString("onoff"))) {
                    JSONObject data = res.optJSONObject("data");
                    JSONArray names = data.names();
                    Map<String, String> tmp = new HashMap<>();
                    for (int i = 0; i < names.length(); i++) {
                        String key = names.getString(i);
                        tmp.put(key, data.optString(key));
                    }
                    // Entries are collected in tmp first, so an exception mid-loop leaves the old
                    // mapping intact; this step then replaces the old mapping as a whole.
                    this.domains.clear();
                    this.domains.putAll(tmp);

                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String replaceDomain(String url) {
        try {
            if (domains.size() > 0 && !TextUtils.isEmpty(url)) {
                // Swap the URL's host for its mapped replacement, if one is known.
                Pattern pattern = Pattern.compile("(http|https)://([^\\s]+?)/");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    String domain = matcher.group(matcher.groupCount());

                    if (domains.containsKey(domain)) {
                        // replaceFirst reads the host as a regular expression, so its dots match
                        // any character.
                        return url.replaceFirst(domain, domains.get(domain));
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public List<String> getDomainList() {
        List<String> urls = new ArrayList<>();
        // Collects the replacement hosts, not the original keys.
        for (String key : domains.keySet()) {
            urls.add(domains.get(key));
        }
        return urls;
    }

    public void fetchDomains() {
        if (requested) {
            return;
        }
        requested = true;
        // The main process fetches the first JSON file and other processes fetch the second.
        String url = AppGlobals.isProcessMain() ? "https://domains.example/data/uploads/testqtdomain.json" : "https://domains.example/data/uploads/onlineqtdomain.json";
        HttpClient.getRequest(url, new DomainCallback(this));
    }
}
