/*
 * Turns the access-list result fetched for the video-room pager into the live-icon state: if any
 * entry reads "1", the icon is shown and scroll toggling is enabled, and otherwise it is made
 * invisible and toggling is disabled. A result sets iconLoaded so later checks skip the fetch,
 * while a failure clears it so the next check fetches again.
 */
package com.pelraria.busniess.live.pager;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.chatroom.callback.ResultCallback;

import org.json.JSONArray;

class LiveIconStateCallback implements ResultCallback<JSONArray> {
    private final LiveVideoRoomPager videoRoomPager;

    LiveIconStateCallback(LiveVideoRoomPager pager) {
        videoRoomPager = pager;
    }

    @Override
    public void onResult(JSONArray result) {
        boolean hasActiveIcon = false;
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                // optString turns numbers into text, so [0, 1] also enables the icon.
                if (TextUtils.equals("1", result.optString(i))) {
                    hasActiveIcon = true;
                }
            }
        }
        if (hasActiveIcon) {
            videoRoomPager.iconToggleEnabled = true;
            videoRoomPager.liveIconView.setVisibility(View.VISIBLE);
        } else {
            videoRoomPager.iconToggleEnabled = false;
            videoRoomPager.liveIconView.setVisibility(View.INVISIBLE);
        }
        videoRoomPager.iconLoaded = true;
    }

    @Override
    public void onFail(String error) {
        videoRoomPager.iconLoaded = false;
    }
}
