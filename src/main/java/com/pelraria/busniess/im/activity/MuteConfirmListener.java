/*
 * Confirm handler for the permanent-mute dialog. It asks GroupApi to forbid the selected member in
 * the current group, using the type chosen in the operator dialog, then closes the dialog.
 */
package com.pelraria.busniess.im.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.chat.message.GroupApi;

/**
 * 确认禁言的确认监听器。
 */
class MuteConfirmListener implements CommonDialog.ConfirmListener {
    final OperatorDialogListener holder;
    final String type;

    MuteConfirmListener(OperatorDialogListener holder, String type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        GroupApi.setMemberForbidden(holder.power.listener.activity.groupInfo.getId(), holder.power.accId, holder.power.accId, type);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
