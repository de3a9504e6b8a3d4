/*
 * Parses the balance response for checkFreeCallCard, stores the count on the manager and reports
 * the outcome to the caller's callback, which may be null.
 */
package com.pelraria.videochat.match;

import android.text.TextUtils;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

class FreeCallCardResponseCallback implements ResponseListener {
	final FreeCallCardManager.FreeCallCardCallback callback;
	final FreeCallCardManager owner;

	FreeCallCardResponseCallback(FreeCallCardManager manager, FreeCallCardManager.FreeCallCardCallback callback) {
		this.owner = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		// An empty body counts as a failure, so the caller receives onFail.
		if (TextUtils.isEmpty(response)) {
			if (this.callback != null) {
				this.callback.onFail();
			}
			return;
		}
		try {
			JSONObject responseJson = new JSONObject(response);
			// When code is not "0" or data is absent, neither callback method runs and the stored
			// count stays as it was.
			if ("0".equals(responseJson.optString("code"))) {
				JSONObject dataJson = responseJson.optJSONObject("data");
				if (dataJson != null) {
					// A missing field stores 0 instead of keeping the previous count.
					this.owner.freeCallCount = dataJson.optInt("freecallcard", 0);
					if (this.callback != null) {
						this.callback.onSuccess();
					}
					EventDispatcher.getInstance().sendEvent(60);
				}
			}
		} catch (Exception exception) {
			if (this.callback != null) {
				this.callback.onFail();
			}
			exception.printStackTrace();
		}
	}
}
