/*
 * Asks the prop-card API, with no parameters, whether the user holds a card; PropsCountCallback
 * turns the reply into onResult or onFail on the given callback.
 */
package com.pelraria.videochat.match;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.HashMap;

public class PropsChecker {
	public interface PropsCheckCallback {
		void onResult(boolean hasProp);

		void onFail(String message);
	}

	public static void checkProps(PropsCheckCallback callback) {
		HashMap<String, String> params = new HashMap<>();
		HttpClient.postParamsNoRetry(UrlConfig.propCardUseApi, params, new PropsCountCallback(callback));
	}
}
