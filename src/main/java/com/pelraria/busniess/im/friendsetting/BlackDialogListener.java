/*
 * Handles the confirm dialog that showBlackDialog builds for one block or unblock choice, carried
 * in isAdd. Confirm dismisses it and shows loading, then either looks up the missing accId first
 * or calls setBlack directly; cancel only dismisses.
 */
package com.pelraria.busniess.im.friendsetting;

import android.text.TextUtils;

import com.pelraria.common.view.widget.dialog.ConfirmDialog;
import com.pelraria.chat.message.InviteAccIdFetcher;

class BlackDialogListener implements ConfirmDialog.ConfirmCallback {
    final FriendSettingActivity activity;
    final ConfirmDialog dialog;
    final boolean isAdd;

    BlackDialogListener(FriendSettingActivity activity, ConfirmDialog confirmDialog, boolean isAdd) {
        this.activity = activity;
        this.dialog = confirmDialog;
        this.isAdd = isAdd;
    }

    @Override
    public void onConfirm() {
        this.dialog.dismiss();
        activity.showLoading();
        // An empty accId goes through AccIdBlackCallback, which stores it and then calls setBlack
        // itself.
        if (TextUtils.isEmpty(activity.chatInfo.getAccId())) {
            InviteAccIdFetcher.fetchAccIdByInviteCode(activity.chatInfo.getId(), new AccIdBlackCallback(this));
        } else {
            activity.setBlack(this.isAdd);
        }
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }
}
