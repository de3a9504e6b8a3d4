/*
 * This callback acts on the account-status lookup that LivePlayEventListener starts. A "0" code
 * whose JSON matches the current live id and has a liveType other than "3" leads to one of two
 * calls: onLiveStart when userIsLiving is "0", otherwise tryPlayIfNeeded. Any other code sends a
 * fixed error text, but only while the view is started, not paused and not stopped.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;

import com.pelraria.live.callback.PairResultListener;

import org.json.JSONObject;

class LiveStatusCheckCallback implements PairResultListener {
    final LivePlayEventListener  owner;

    LiveStatusCheckCallback(LivePlayEventListener listener) {
        this.owner = listener;
    }

    @Override
    public void onResult(String code, String data) {
        if (TextUtils.equals("0", code)) {
            try {
                JSONObject jSONObject = new JSONObject(data);
                String userIsLiving = jSONObject.optString("userIsLiving");
                String liveType = jSONObject.optString("liveType");
                String liveId = jSONObject.optString("liveId");
                // Replies for a different live id are dropped so they cannot affect the room now
                // shown.
                if (!TextUtils.equals(this.owner.playView.getCurrentLiveInfo().getId(), liveId) || TextUtils.equals("3", liveType)) return;
                if (TextUtils.equals("0", userIsLiving)) {
                    this.owner.playView.onLiveStart();
                    return;
                }
                this.owner.playView.tryPlayIfNeeded();
                return;
            }
            catch (Exception e) {
                // Malformed data is printed and ignored, and no error text is sent.
                e.printStackTrace();
            }
            return;
        }
        if (!this.owner.playView.started || this.owner.playView.pausedState || this.owner.playView.stopped) return;
        this.owner.playView.sendInviteCode("\u91cd\u65b0\u83b7\u53d6\u76f4\u64ad\u4fe1\u606f\u5931\u8d25");
    }
}
