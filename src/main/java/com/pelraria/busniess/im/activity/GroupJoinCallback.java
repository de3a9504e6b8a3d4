/*
 * Receives the IM SDK's result for joining the group chat: success and codes 10013 or 10038 all
 * continue by fetching group details, while 10014 shows a member-limit toast and closes the
 * activity.
 */
package com.pelraria.busniess.im.activity;

import com.tencent.imsdk.TIMCallBack;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class GroupJoinCallback implements TIMCallBack {

    GroupJoinCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    final GroupChatActivity activity;

    @Override
    public void onError(int code, String des) {
        switch (code) {
            case 10013:
            case 10038:
                this.activity.fetchGroupDetail();
                break;
            case 10014:
                UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_group_member_amount_limit));
                this.activity.finish();
                break;
            // Any other code is reported with the group id and the SDK message, then the activity
            // finishes and a generic enter-room error toast appears.
            default:
                ReportSender.sendReportWithContent(12, code, des, "Failed to join group " + this.activity.groupInfo.getId());
                this.activity.finish();
                UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_enter_chat_room_error));
        }
    }

    @Override
    public void onSuccess() {
        this.activity.fetchGroupDetail();
    }
}
