/*
 * Handles the SDK init HTTP response by turning the server's o_error result into the agent's
 * authorized flag, stored settings and a success or failure callback. Config.ignoreCallbacks
 * suppresses every callback here. It also stops failures from clearing the authorized flag, though
 * a success still sets it.
 */
package com.solrarix.client.lib;

import android.content.Context;

import com.solrarix.client.lib.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class InitResponseHandler extends HttpResponseHandler {
	private final Context appContext;
	private final ResultCallback callback;

	InitResponseHandler(Context appContext, Context context, ResultCallback resultCallback) {
		super(appContext);
		this.appContext = context;
		this.callback = resultCallback;
	}
	
	@Override
	public void onFailure(int statusCode, String responseString) {
		Logger.error("ClientAgent", "V5 SDK init failed(code:" + statusCode + "):" + responseString);
		if (!Config.ignoreCallbacks) {
			V5ClientAgent.setAuthorized(false);
		}
		if (callback != null && !Config.ignoreCallbacks) {
			callback.onFailure("SDK auth failed: " + responseString);
		}
	}
	
	@Override
	public void onSuccess(int statusCode, String responseString) {
		String jsonStr = ResponseUtil.parseResponse(responseString);
		Logger.debug("ClientAgent", "<Init response>: " + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			// getInt throws when o_error is missing, which leads to the catch below and no
			// callback.
			int oerror = json.getInt("o_error");
			if (oerror == 0) { // Init success
				V5ClientAgent.setAuthorized(true);
				SettingsStore settings = new SettingsStore(appContext);
				settings.setEnabled(true);
				int appPush = json.optInt("app_push");
				String appTitle = json.optString("app_title");
				String lastVer = json.optString("version");
				String verInfo = json.optString("version_info");
				settings.setAppPush(appPush);
				if (appTitle != null && !appTitle.isEmpty()) {
					settings.setAppTitle(appTitle);
				}
				
				// Warn when the server reports a newer SDK version
				if ("1.3.23".compareTo(lastVer) < 0) {
					Logger.warn("ClientAgent", "V5 SDK info:" + verInfo);
				}
				if (callback != null && !Config.ignoreCallbacks) {
					callback.onSuccess("SDK auth success");
				}
			} else if (json.has("o_errmsg")) {
				String errmsg = json.getString("o_errmsg");
				Logger.error("ClientAgent", "V5 SDK init failed(code:" + oerror + "):" + errmsg);
				if (!Config.ignoreCallbacks) {
					V5ClientAgent.setAuthorized(false);
				}
				if (callback != null && !Config.ignoreCallbacks) {
					callback.onFailure("SDK auth failed: " + errmsg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
