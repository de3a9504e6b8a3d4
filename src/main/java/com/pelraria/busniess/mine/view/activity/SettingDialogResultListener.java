/*
 * Dispatches confirmations from the settings page's action sheets by tag, either clearing the
 * cache or logging out; cancels and unknown tags do nothing.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.DialogFactory;
import com.xyz.qingtian.R;

/**
 * 功能：设置页面弹窗内容监听器
 */
class SettingDialogResultListener implements DialogFactory.ActionSheetListener {

    final SettingActivity activity;

    SettingDialogResultListener(SettingActivity roof) {
        activity = roof;
    }

    @Override
    public void onConfirm(String tag) {
        if (TextUtils.equals("dialog_from_clear_cache", tag)) {
            activity.clearCache();
            // The cache size is reset right after clearing, so the settings row matches the
            // emptied cache before the success toast appears.
            activity.resetCacheSize();
            UserErrorToaster.showInfoToast(R.string.clear_success);
        } else if (TextUtils.equals("dialog_from_exit_login", tag)) {
            activity.logout();
        }
    }

    @Override
    public void onCancel(String tag) {

    }
}
