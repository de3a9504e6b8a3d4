/*
 * Completion callback that reads liveTotalCoin from the JSON result as a string and passes it to
 * the radio layout's room bridge as a notice.
 */
package com.pelraria.busniess.chatroom.audio.view;

import org.json.JSONObject;

import com.pelraria.callback.CompleteCallback;

class RadioCoinCallback implements CompleteCallback<JSONObject> {
	final AudioSeatsLayoutRadio layout;

	RadioCoinCallback(AudioSeatsLayoutRadio radio) {
		this.layout = radio;
	}

	@Override
	public void onComplete(JSONObject jSONObject) {
		// optString gives an empty string when the key is absent.
		String liveTotalCoin = jSONObject.optString("liveTotalCoin");
		// With no room bridge set, the value is dropped.
		if (layout.roomBridge != null) {
			layout.roomBridge.onNotice(liveTotalCoin);
		}
	}
}
