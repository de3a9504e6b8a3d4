/*
 * Fills the live end screen from a JSON reply. The viewer count goes into durationText with a
 * fixed suffix, and isFollowed sets the follow state.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;

import com.pelraria.live.callback.PairResultListener;

import org.json.JSONObject;

class LookedNumCallback implements PairResultListener {
    final LiveEndLayout layout;

    LookedNumCallback(LiveEndLayout endLayout) {
        this.layout = endLayout;
    }

    @Override
    public void onResult(String params, String out) {
        try {
            JSONObject json = new JSONObject(out);
            String lookedNum = json.optString("lookedNum");
            String isFollowed = json.optString("isFollowed");
            layout.durationText.setText(lookedNum + "人看过");
            // Only "1" and "0" change the follow state, so a missing or different isFollowed value
            // leaves it untouched.
            if (TextUtils.equals("1", isFollowed)) {
                layout.setFollowState(true);
            }
            if (TextUtils.equals("0", isFollowed)) {
                layout.setFollowState(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
