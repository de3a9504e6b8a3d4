/*
 * When run, applies a notice payload to GroupFamilyChatActivity. The top message banner always
 * receives it with the current group id. The notice layout is animated only if the payload is
 * non-null and that layout is visible.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.im.component.CustomNoticeLayout;

import org.json.JSONObject;

class GroupFamilyNoticeRunnable implements Runnable {

    final GroupFamilyChatActivity familyActivity;

    /**
     * May be null; the banner still receives it, but the layout animation is skipped.
     */
    final JSONObject notice;

    GroupFamilyNoticeRunnable(GroupFamilyChatActivity groupFamilyChatActivity, JSONObject jSONObject) {
        this.familyActivity = groupFamilyChatActivity;
        this.notice = jSONObject;
    }

    @Override
    public void run() {
        this.familyActivity.topMsgBanner.showTopMessage(this.familyActivity.groupInfo.getId(), this.notice);
        CustomNoticeLayout noticeLayout = this.familyActivity.chatLayout.getNoticeLayout();
        // A hidden notice layout is not refreshed.
        if (this.notice != null && noticeLayout.getVisibility() == View.VISIBLE) {
            this.familyActivity.animateNoticeLayout(noticeLayout, true);
        }
    }

}
