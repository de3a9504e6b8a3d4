/*
 * Acts on the option chosen in the group room user operator dialog, reaching the activity, target
 * user ids and nickname through the GroupPowerCallback it was built with. Type "1" opens a public
 * report. Type "2" mutes at once. Type "3" first asks for confirmation in a common dialog whose
 * confirm listener carries the same type. Any other type only closes the operator dialog.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.busniess.im.dialog.GroupRoomUserOperatorDialog;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.chat.message.GroupApi;

/**
 * 群成员操作弹窗监听器。
 */
class OperatorDialogListener implements GroupRoomUserOperatorDialog.PowerSelectListener {
    final GroupPowerCallback power;

    OperatorDialogListener(GroupPowerCallback power) {
        this.power = power;
    }

    @Override
    public void onPowerSelected(String type) {
        // This returns before touching any dialog if the activity is gone, because every branch
        // uses the activity as context or as the source of the group id.
        if (ActivityUtils.isActivityGone(power.listener.activity)) {
            return;
        }
        if (power.listener.activity.userOperatorDialog != null) {
            power.listener.activity.userOperatorDialog.dismiss();
        }
        if (TextUtils.equals("1", type)) {
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.setType("1");
            reportInfo.setChannel("public");
            // The report identifies the accused by userId, while the mute calls below pass accId.
            reportInfo.setAccusedInviteCode(power.userId);
            reportInfo.setGroupId(power.listener.activity.groupInfo.getId());
            ReportHelper.openLiveReport(power.listener.activity.currentActivity, reportInfo);
        } else if (TextUtils.equals("2", type)) {
            GroupApi.setMemberForbidden(power.listener.activity.groupInfo.getId(), power.accId, power.accId, type);
        } else if (TextUtils.equals("3", type)) {
            CommonDialog.Builder builder = DialogFactory.createCommonBuilder(power.listener.activity.currentActivity);
            builder.setContext(power.listener.activity.currentActivity);
            builder.setSpannableText("永久禁言");
            builder.setContent("确认永久禁言用户" + power.nickName + "吗？");
            builder.setCancelListener(new DialogCancelListener(this));
            builder.setConfirmListener(new MuteConfirmListener(this, type));
            builder.build();
        }
    }
}
