/*
 * Sends tracker HTTP requests off the calling thread by submitting each one to ThreadManager's
 * network executor, where HttpUtils makes the call. get hands the caller's callback straight
 * through. post and postWithGzip wrap it so that response bodies pass through
 * CoinCountCallback.decode and failures are reported through ActiveReportProxy. postWithGzip reads
 * its payload from an IAsyncHandlerData on the worker thread and sends it as a JSON string with
 * the gzip flag set.
 */
package com.tellelix.tracker.net;

import android.util.Pair;

import com.tellelix.tracker.ActiveReportProxy;
import com.tellelix.tracker.log.ErrorMessage;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.ParamUtil;
import com.tellelix.tracker.utils.ThreadManager;
import com.redbull.CoinCountCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequetManager {

    /**
     * Supplies the payload for postWithGzip. ready runs on the worker thread and must return a
     * pair with a non-null second element, or nothing is sent. resultHandler receives that same
     * pair before the upload starts, not after it finishes.
     */
    public interface IAsyncHandlerData {
        Pair<String, JSONObject> ready();
        void resultHandler(Pair<String, JSONObject> result);
    }

	private static final String TAG = "HttpRequetManager";

	public static void get(final String url, final Map<String, String> headers, final IResponseCallback iResponseCallback) {
		ThreadManager.getInstance().mNetIOExecutor.execute(new Runnable() {
			@Override
			public void run() {
				HttpUtils.doGet(url, headers, iResponseCallback);
			}
		});
	}

	public static void post(final String url, final Map<String, String> params, final Map<String, String> headers, final IResponseCallback iResponseCallback) {
		ThreadManager.getInstance().mNetIOExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The map is serialised on the worker thread, so the caller should not change
				// params after calling post.
				String paramString = ParamUtil.getParamString(params);
				HttpUtils.doPost(url, headers, paramString, false, new IResponseCallback() {
					@Override
					public void onFailure(final String content) {
						iResponseCallback.onFailure(content);
						ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_NET_ERROR, "onFailure：" + url + " error:" + content);
					}
					@Override
					public void onResponse(final String content) {
						String result = CoinCountCallback.decode(content);
						iResponseCallback.onResponse(result);
					}
				});
			}
		});
	}

	public static void postWithGzip(final String url,
									final Map<String, String> userHeader,
									final IAsyncHandlerData iAsyncHandlerData,
									final IResponseCallback iResponseCallback){
		ThreadManager.getInstance().mNetIOExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// A null handler or payload returns silently, and iResponseCallback is never
				// invoked in that case.
				if (null == iAsyncHandlerData) return;
				Pair<String, JSONObject> pair = iAsyncHandlerData.ready();
				if (null == pair || null == pair.second) return;
				LogUtil.d("TelleLix", "page upload data: "+pair.second.toString());
				iAsyncHandlerData.resultHandler(pair);

				Map<String, String> params = CoinCountCallback.toParams(pair.second.toString());
				String paramString = toJsonString(params);
				HttpUtils.doPost(url, userHeader, paramString, true, new IResponseCallback() {
					@Override
					public void onFailure(String content) {
						ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_NET_ERROR, "onFailure：" + url + " error:" + content);
					}

					@Override
					public void onResponse(String content) {
						// The caller gets the decoded body before it is parsed, so a JSONException
						// only skips the code check. Any code other than "0" is reported,
						// including a missing one, because optString returns "" for it.
						try {
							content = CoinCountCallback.decode(content);
							if (iResponseCallback != null)
								iResponseCallback.onResponse(content);
							JSONObject jsonObject = new JSONObject(content);
							String code = jsonObject.optString("code");
							if (!"0".equals(code)) {
								ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_NET_RESPONSE_ERROR, "onResponse_" + url + " -> code=" + code);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
	}

	private static String toJsonString(Map<String, String> params) {
		JSONObject json = new JSONObject();
		// Null values become "" and null keys are skipped, so a null or empty map yields "{}".
		if (params != null && !params.isEmpty()) {
			try {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					String key = entry.getKey();
					String value = (entry.getValue() == null) ? "" : entry.getValue();

					if (key != null) {
						try {
							json.put(key, value);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json.toString();
		}
		return json.toString();
	}

}
