/*
 * Applies the server's group-join result to GroupFamilyChatActivity and decides whether an IM join
 * request is still needed. A muted member or one whose stored isNewMember is true goes through
 * TIMGroupManager.applyJoinGroup with JoinGroupCallback, which later calls initFromConfig. Every
 * other member gets initFromConfig at once with the member info. Errors are reported, close the
 * activity and show a message.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.im.callback2.ImResultCallback;
import com.tencent.imsdk.TIMGroupManager;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class GroupJoinCallback2 implements ImResultCallback {
    GroupJoinCallback2(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    GroupFamilyChatActivity activity;


    /**
     * Ignored when isFinishingOrDestroyed() is true. Both room entries are hidden for official
     * families.
     */
    @Override
    public void onResult(String tips,
                                  String tipsUrl, String notice,
                                  JSONObject memberInfo, String isMuted,
                                  boolean isNewMember, String officialFamilyType,
                                  String memberRole) {
        if (!this.activity.isFinishingOrDestroyed()) {
            this.activity.tipText = tips;
            this.activity.tipsUrl = tipsUrl;
            this.activity.groupInfo.setNotice(notice);
            // Only the exact string "1" counts as muted; null or any other value leaves the member
            // unmuted.
            this.activity.isMuted = TextUtils.equals("1", isMuted);
            this.activity.chatLayout.getMessageLayout().setManager(this.activity.isMuted);
            // The activity flag stores the negation of the isNewMember argument, and it is this
            // stored value that hides the sign view and triggers the join request below.
            this.activity.isNewMember = !isNewMember;
            // Set before isOfficialFamily() is consulted on the next line.
            this.activity.officialFamilyType = officialFamilyType;
            if (this.activity.isOfficialFamily()) {
                this.activity.audioRoomEnterLayout.setVisibility(View.GONE);
                this.activity.videoRoomEnterLayout.setVisibility(View.GONE);
            }
            this.activity.memberRole = memberRole;
            if (this.activity.isNewMember) {
                this.activity.signView.setVisibility(View.GONE);
            }
            if (this.activity.isMuted || this.activity.isNewMember) {
                // The request carries an empty reason string; memberInfo travels inside
                // JoinGroupCallback so initFromConfig can run after the IM answer.
                TIMGroupManager.getInstance().applyJoinGroup(this.activity.groupInfo.getId(), "", new JoinGroupCallback(this, memberInfo));
            } else {
                this.activity.initFromConfig(memberInfo);
            }
        }
    }


    @Override
    public void onError(int code, String msg) {
        // Every error is reported with type 12 and the group id before the activity finishes.
        ReportSender.sendReportWithContent(12, code, msg, "Failed to join group " + this.activity.groupInfo.getId());
        this.activity.finish();
        // Codes 209 and 210 also dispatch event 84 with the group id and quit the IM group. Other
        // codes show the server message, or the default room-entry error when the message is
        // empty.
        if (code == 209 || code == 210) {
            UserErrorToaster.showErrorMessage(msg);
            EventDispatcher.getInstance().sendEventWithData(84, this.activity.groupInfo.getId());
            TIMGroupManager.getInstance().quitGroup(this.activity.groupInfo.getId(), null);
        } else if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        } else {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_enter_chat_room_error));
        }
    }
}
