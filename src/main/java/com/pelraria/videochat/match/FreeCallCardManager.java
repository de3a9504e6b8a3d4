/*
 * Singleton that holds the free-call-card count fetched from the server. fetchFreeCallCount posts
 * to the prop API, and FreeCallCountCallback stores the "num" field. checkFreeCallCard posts a
 * balance query, and FreeCallCardResponseCallback stores the "freecallcard" field and notifies the
 * caller. getFreeCallCount returns whichever value arrived last, and 0 before any response.
 */
package com.pelraria.videochat.match;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class FreeCallCardManager {
	private static FreeCallCardManager instance;
	int freeCallCount;

	public static FreeCallCardManager getInstance() {
		if (instance == null) {
			synchronized (FreeCallCardManager.class) {
				if (instance == null) {
					instance = new FreeCallCardManager();
				}
			}
		}
		return instance;
	}

	public void fetchFreeCallCount() {
		HashMap<String, String> params = new HashMap<>();
		HttpClient.postParamsNoRetry(UrlConfig.getPropApi, params,
				new FreeCallCountCallback(this));
	}

	public void checkFreeCallCard(FreeCallCardCallback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("propid", "freecallcard");
		HttpClient.postParamsNoRetry(UrlConfig.propsBalanceApi, params,
				new FreeCallCardResponseCallback(this, callback));
	}

	public int getFreeCallCount() {
		return freeCallCount;
	}

	public interface FreeCallCardCallback {
		void onSuccess();

		void onFail();
	}
}
