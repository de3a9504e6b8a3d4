/*
 * Parses the prop-count response from fetchFreeCallCount and copies data.num into the manager's
 * free call count. Empty, non-"0" or unparseable responses leave the count unchanged.
 */
package com.pelraria.videochat.match;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class FreeCallCountCallback implements ResponseListener {
	final FreeCallCardManager owner;

	FreeCallCountCallback(FreeCallCardManager manager) {
		this.owner = manager;
	}

	@Override
	public void onSuccess(String response) {
		if (TextUtils.isEmpty(response)) {
			return;
		}
		try {
			JSONObject responseJson = new JSONObject(response);
			if ("0".equals(responseJson.optString("code"))) {
				JSONObject dataJson = responseJson.optJSONObject("data");
				if (dataJson != null) {
					// optInt stores 0 when "num" is absent.
					this.owner.freeCallCount = dataJson.optInt("num", 0);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
