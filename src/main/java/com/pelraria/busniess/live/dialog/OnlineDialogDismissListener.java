/*
 * Callback given to the online-user pages that closes its LiveOnlineUserDialog, skipping dismiss
 * when the dialog is not showing.
 */
package com.pelraria.busniess.live.dialog;

// 关闭弹框的时候
class OnlineDialogDismissListener implements LiveOnlineUserDialog.DismissCallback {
    final LiveOnlineUserDialog owner;

    OnlineDialogDismissListener(LiveOnlineUserDialog liveOnlineUserDialog) {
        this.owner = liveOnlineUserDialog;
    }


    @Override
    public void onDismiss() {
        if (owner.isShowing()) {
            owner.dismiss();
        }
    }
}
