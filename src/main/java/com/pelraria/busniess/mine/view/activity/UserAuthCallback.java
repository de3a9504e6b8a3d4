/*
 * Parses the JSON answer into UserDetailActivity's live fields and toggles liveLayout. The entry
 * is hidden on every answer and shown again only when the code is "0", data is present and liveId
 * is non-empty.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.live.callback.PairResultListener;

import org.json.JSONObject;

/**
 * The room the viewed user is in now (liveId, liveType, canJoinLive, toast): shows the "in a room"
 * entry, whose click enters that room.
 */
class UserAuthCallback implements PairResultListener {
    final UserDetailActivity activity;

    UserAuthCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String code, String data) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        // Hiding first means a stale entry from an earlier answer never stays on screen after a
        // failed or empty one.
        activity.liveLayout.setVisibility(View.GONE);
        if (!TextUtils.equals("0", code) || TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            activity.liveRoomId = object.optString("liveId");
            activity.liveType = object.optString("liveType");
            activity.liveAudioId = activity.liveType;
            // The room's owner is recorded as the viewed user's accid.
            activity.liveRoomOwner = activity.accid;
            activity.canJoinRoom = object.optBoolean("canJoinLive");
            activity.roomTip = object.optString("toast");
            // An empty liveId means the user is in no room, so liveEnabled stays false and the
            // entry stays hidden.
            activity.liveEnabled = !TextUtils.isEmpty(activity.liveRoomId);
            if (activity.liveEnabled) {
                activity.liveLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Malformed JSON fails in the JSONObject constructor before any field changes; it is
            // only logged, and the entry stays hidden.
            e.printStackTrace();
        }
    }
}
