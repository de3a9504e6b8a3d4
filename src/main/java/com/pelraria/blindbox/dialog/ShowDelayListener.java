/*
 * When the TitleGiftDialog appears, posts a DelayedUpdateRunnable to the main handler to run 100
 * ms later. That runnable passes the dialog's name field to ScreenUtils.showSoftInput.
 */
package com.pelraria.blindbox.dialog;

import android.content.DialogInterface;

import com.pelraria.common.drawable.ThreadUtils2;

/**
 * 弹窗展示监听,延迟100毫秒处理输入框
 */
class ShowDelayListener implements DialogInterface.OnShowListener {
    final TitleGiftDialog dialog;

    ShowDelayListener(TitleGiftDialog titleGiftDialog) {
        this.dialog = titleGiftDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        ThreadUtils2.getMainHandler().postDelayed(new DelayedUpdateRunnable(this), 100);
    }
}
