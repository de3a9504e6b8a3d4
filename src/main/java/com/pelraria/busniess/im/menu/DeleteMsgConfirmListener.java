/*
 * Confirm handler for the quick-message delete dialog. It asks the fragment's talk manager to
 * delete the chosen message by its id, passing the fragment along, and then dismisses the dialog.
 */
package com.pelraria.busniess.im.menu;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.busniess.im.modules.message.QuickMsgInfo;

class DeleteMsgConfirmListener implements CommonDialog.ConfirmListener {
    final QuickMsgFragment fragment;
    final QuickMsgInfo info;
    final int position;

    DeleteMsgConfirmListener(QuickMsgFragment quickMsgFragment, int position, QuickMsgInfo quickMsgInfo) {
        this.fragment = quickMsgFragment;
        this.position = position;
        this.info = quickMsgInfo;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        // The position captured when the dialog opened is checked again against the current list
        // size, so a list that has shrunk since then skips the delete, and the dialog still
        // closes.
        if (this.position < this.fragment.quickMsgs.size() && this.position >= 0) {
            this.fragment.talkManager.deleteTalk(this.info.getId(), this.fragment);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
