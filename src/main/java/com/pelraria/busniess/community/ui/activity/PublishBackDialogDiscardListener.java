/*
 * Handles the discard choice of the exit dialog. It turns off the exit prompt and overwrites the
 * account's draft entry with an empty string, so the next open goes to the picker instead of the
 * draft. It then backs out and dismisses the dialog.
 */
package com.pelraria.busniess.community.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.account.im.AccountManager;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.prefs.SharedPrefsHelper;

class PublishBackDialogDiscardListener implements CommonDialog.CancelListener {
    final PublishDynamicDetailActivity activity;

    PublishBackDialogDiscardListener(PublishDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Dialog dialog, View v) {
        activity.shouldConfirmExit = false;
        SharedPrefsHelper.putString3("dynamic_publish_script" + AccountManager.getInstance(activity).getInviteCode(), "");
        activity.onBackPressed();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
