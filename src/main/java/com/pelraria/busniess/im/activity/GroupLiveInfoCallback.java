/*
 * Reads the group's live info JSON. When liveInfo has an "id", it marks the audio room open,
 * stores that id and loads the cover and animation into the audio room entry. A null result, a
 * destroyed activity or a liveInfo without "id" leaves everything as it was.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class GroupLiveInfoCallback implements CompleteCallback<JSONObject> {
    final GroupFamilyChatActivity activity;

    GroupLiveInfoCallback(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(JSONObject jsonObject) {
        if (activity.isDestroyed() || jsonObject == null) {
            return;
        }
        JSONObject live = jsonObject.optJSONObject("liveInfo");
        if (live != null && live.has("id")) {
            // The room id is stored in inviteCode, which GroupFamilyInfoCallback checks for new
            // members in enter mode "0".
            activity.inviteCode = live.optString("id");
            activity.audioRoomOpen = true;
            ImageLoader.loadCircleWithPlaceholder(activity.currentActivity, activity.audioRoomIcon,
                    live.optString("cover"), R.drawable.default_circle_head);
            ImageLoader.loadImageDefault(activity.audioRoomAnim,
                    ResourceUtils2.getResourceUri(R.drawable.audio_room_enter));
            // The entry becomes visible for enter mode "1" or for a new member, but never for an
            // official family. audioTipShown keeps the enter event to a single report across both
            // callbacks.
            if ((TextUtils.equals(activity.enterMode, "1") || activity.isNewMember) && !activity.isOfficialFamily()) {
                activity.audioRoomEnterLayout.setVisibility(View.VISIBLE);
                if (!activity.audioTipShown) {
                    activity.reportEnterEvent(false);
                    activity.audioTipShown = true;
                }
            }
        }
    }
}
