/*
 * Turns the family's live-room info response into the chat's notice bar and audio-room entry. The
 * notice is hidden when no one is watching or liveInfo lacks an id, and it is left untouched for
 * familyType "2". Otherwise it shows the viewer count linked to the live id, stores that id as
 * inviteCode, marks the audio room open and loads the room cover and entry animation.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class LiveRoomInfoCallback implements CompleteCallback<JSONObject> {
    LiveRoomInfoCallback(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    GroupFamilyChatActivity activity;

    /**
     * Ignored when the response is null or isFinishingOrDestroyed() is true.
     */
    @Override
    public void onComplete(JSONObject jSONObject) {
        if (!this.activity.isFinishingOrDestroyed() && jSONObject != null) {
            String optString = jSONObject.optString("viewerNum");
            // familyType "2" returns before the notice is changed at all.
            if (TextUtils.equals(jSONObject.optString("familyType"), "2")) {
                return;
            }
            // A missing viewerNum reads as "" and counts as blank, so it hides the notice just
            // like "0".
            if (StringUtils2.isBlank(optString) || TextUtils.equals("0", optString)) {
                this.activity.chatLayout.getNoticeLayout().setShown(false);
                return;
            }
            // Shown first, then hidden again below when liveInfo is absent or has no id.
            this.activity.chatLayout.getNoticeLayout().setShown(true);
            JSONObject optJSONObject = jSONObject.optJSONObject("liveInfo");
            if (optJSONObject == null || !optJSONObject.has("id")) {
                this.activity.chatLayout.getNoticeLayout().setShown(false);
                return;
            }
            this.activity.inviteCode = optJSONObject.optString("id");
            // For viewerNum "12" and liveInfo id "abc", the text is formatted with 12 and the link
            // points at "abc".
            this.activity.showNoticeWithLink(ResourceUtils.getFormattedString(R.string.im_chat_room_member_chat_ing, optString), this.activity.inviteCode);
            this.activity.audioRoomOpen = true;
            ImageLoader.loadCircleWithPlaceholder(this.activity.currentActivity,
                    this.activity.audioRoomIcon, optJSONObject.optString("cover"),
                    R.drawable.default_circle_head);
            ImageLoader.loadImageDefault(this.activity.audioRoomAnim, ResourceUtils2.getResourceUrl(R.drawable.audio_room_enter));
            // The entry shows for enterMode "1" or a new member, never for an official family.
            // reportEnterEvent(false) fires once per activity, because audioTipShown stays true
            // afterwards.
            if ((TextUtils.equals(this.activity.enterMode, "1") || (this.activity.isNewMember)) && !this.activity.isOfficialFamily()) {
                this.activity.audioRoomEnterLayout.setVisibility(View.VISIBLE);
                if (!this.activity.audioTipShown) {
                    this.activity.reportEnterEvent(false);
                    this.activity.audioTipShown = true;
                }
            }
        }
    }
}
