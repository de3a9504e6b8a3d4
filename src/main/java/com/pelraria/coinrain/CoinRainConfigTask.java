/*
 * Runnable posted by CoinRainManager.handleCoinRain that reads a coin-rain payload. If the top
 * screen qualifies, it stores the payload's config and content on the manager and opens the rain
 * dialog. The comma-separated "beauid" field becomes the user list that canShowForType checks, and
 * the "list" array becomes the dialog's items.
 */
package com.pelraria.coinrain;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CoinRainConfigTask implements Runnable {
    final CoinRainManager owner;
    final JSONObject json;
    final int mode;

    CoinRainConfigTask(CoinRainManager owner, JSONObject json, int mode) {
        this.owner = owner;
        this.json = json;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            // If "config" or "list" is missing, the null that comes back is dereferenced, and the
            // catch prints the error, so no dialog is shown.
            JSONObject config = json.optJSONObject("config");
            String type = config.optString("type");
            final String beauid = config.optString("beauid");
            List<String> beauidList = new ArrayList<>();
            if (!TextUtils.isEmpty(beauid)) {
                // "12,34" splits to ["12","34"]; spaces are not trimmed, so "12, 34" yields " 34",
                // which will not equal a rain id "34".
                beauidList.addAll(Arrays.asList(beauid.split(",")));
            }
            if (owner.canShowForType(type, beauidList)) {
                owner.config = config.toString();
                owner.content = json.optString("content");
                final String logo = json.optString("logo");

                final JSONArray array = json.optJSONArray("list");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
                owner.showCoinRain(mode, logo, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
