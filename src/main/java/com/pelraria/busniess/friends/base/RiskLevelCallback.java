/*
 * Reads "riskLevel" from a response's "data" and reports to a RequestCallback. onSuccess("") is
 * called only when the code is "1" and the risk level is 100 or 101. A missing field reads as 0,
 * and any other value or code, or a parse failure, calls onError(-1, "").
 */
package com.pelraria.busniess.friends.base;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RiskLevelCallback implements ResponseListener {
	final RequestCallback callback;

	RiskLevelCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String code = json.optString("code");
			if (TextUtils.equals("1", code)) {
				JSONObject dataJson = json.optJSONObject("data");
				if (dataJson != null) {
					int riskLevel = dataJson.optInt("riskLevel");
					if ((riskLevel == 100 || riskLevel == 101)) {
						if (callback != null)
							callback.onSuccess("");
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (callback != null)
			callback.onError(-1, "");
	}
}
