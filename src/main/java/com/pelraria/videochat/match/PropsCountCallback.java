/*
 * Converts the prop-card response into a yes-or-no answer for PropsChecker's callback.
 */
package com.pelraria.videochat.match;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

final class PropsCountCallback implements ResponseListener {
	final PropsChecker.PropsCheckCallback listener;

	PropsCountCallback(PropsChecker.PropsCheckCallback callback) {
		this.listener = callback;
	}

	@Override
	public void onSuccess(String response) {
		// -1 marks an invalid or failed response
		int propCount = -1;
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject responseJson = new JSONObject(response);
				JSONObject dataJson;
				JSONArray propsArray;
				// Success needs code "1" and a data.props array; any other shape leaves propCount
				// at -1.
				if ("1".equals(responseJson.optString("code"))
						&& (dataJson = responseJson.optJSONObject("data")) != null
						&& (propsArray = dataJson.optJSONArray("props")) != null) {
					propCount = propsArray.length();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		// For example, 3 props give onResult(true), an empty array gives onResult(false), and a
		// parse error or missing array gives onFail. A null listener is skipped in both branches.
		if (propCount > -1) {
			if (this.listener != null) {
				this.listener.onResult(propCount > 0);
			}
		} else {
			if (this.listener != null) {
				this.listener.onFail("");
			}
		}
	}
}
