/*
 * Copies site details from the HTTP response into the agent's settings: the robot's intro, name
 * and logo, and the info intro. When notifyDone is true, onSiteInfoFinished(null) runs once on
 * failure, on an ok state, and on a non-ok state or parse error.
 */
package com.solrarix.client.lib;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

class SiteInfoHandler extends HttpResponseHandler {
	private final boolean notifyDone;

	SiteInfoHandler(V5ClientAgent agent, Context context, boolean notifyDone) {
		super(context);
		this.agent = agent;
		this.notifyDone = notifyDone;
	}
	
	final V5ClientAgent agent;
	
	@Override
	public void onFailure(int statusCode, String responseString) {
		Logger.error("ClientAgent", "statusCode:" + statusCode + " responseString:" + responseString);
		if (notifyDone) agent.onSiteInfoFinished(null);
	}
	
	@Override
	public void onSuccess(int statusCode, String responseString) {
		Logger.info("ClientAgent", "getSiteInfo responseString:" + ResponseUtil.parseResponse(responseString));
		try {
			JSONObject json = new JSONObject(ResponseUtil.parseResponse(responseString));
			// siteInfoLoaded is set only for state ok, and any other state skips to the final
			// notify.
			if (json.getString("state").equals("ok")) {
				agent.siteInfoLoaded = true;
				JSONObject robot = json.getJSONObject("robot");
				JSONObject info = json.getJSONObject("info");
				// optString yields an empty string for absent keys, so missing fields are stored
				// as empty strings.
				String robotIntro = robot.optString("intro");
				String infoIntro = info.optString("intro");
				
				agent.getSettings().setInfoIntro(infoIntro);
				agent.getSettings().setRobotIntro(robotIntro);
				agent.getSettings().setRobotName(robot.optString("name"));
				agent.getSettings().setRobotLogo(robot.optString("logo"));
				if (notifyDone) agent.onSiteInfoFinished(null);
				// Returning here keeps the notify below from running a second time.
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (notifyDone) agent.onSiteInfoFinished(null);
	}
}
