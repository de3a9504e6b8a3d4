/*
 * Completes the IM join that GroupJoinCallback2 requested, using the member info JSON it passed
 * along. Success and error codes 10013 and 10038 initialise the chat from that JSON and send the
 * welcome tip. Code 10014 shows the member-limit message and closes. Any other code is reported
 * and closes with a generic room-entry error.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.tencent.imsdk.TIMCallBack;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class JoinGroupCallback implements TIMCallBack {
    JoinGroupCallback(GroupJoinCallback2 groupJoinCallback2, JSONObject jSONObject) {
        this.owner = groupJoinCallback2;
        this.json = jSONObject;
    }

    GroupJoinCallback2 owner;
    JSONObject json;

    public void onError(int code, String msg) {
        // These two codes take the same path as onSuccess, so the chat opens as if the join had
        // worked.
        if (code == 10013 || code == 10038) {
            this.owner.activity.initFromConfig(this.json);
            this.owner.activity.sendWelcomeTip();
        } else if (code == 10014) {
            String resourceString = ResourceUtils.getResourceString(R.string.im_str_group_member_amount_limit);
            UserErrorToaster.showErrorMessage(resourceString);
            this.owner.activity.finish();
        } else {
            // Reported with type 12 and the group id, the same form GroupJoinCallback2.onError
            // uses.
            ReportSender.sendReportWithContent(12, code, msg, "Failed to join group " + this.owner.activity.groupInfo.getId());
            this.owner.activity.finish();
            String resourceString2 = ResourceUtils.getResourceString(R.string.im_str_enter_chat_room_error);
            UserErrorToaster.showErrorMessage(resourceString2);
        }
    }

    public void onSuccess() {
        this.owner.activity.initFromConfig(this.json);
        this.owner.activity.sendWelcomeTip();
    }
}
