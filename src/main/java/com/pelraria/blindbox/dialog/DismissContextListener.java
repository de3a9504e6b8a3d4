/*
 * When a TitleGiftDialog is dismissed, posts a DismissDelayRunnable to the main handler to run 100
 * ms later. That runnable passes the stored context to ScreenUtils.hideSoftInput.
 */
package com.pelraria.blindbox.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.pelraria.common.drawable.ThreadUtils2;

/**
 * 弹窗关闭处理,延迟100毫秒执行
 */
class DismissContextListener implements DialogInterface.OnDismissListener {
     final TitleGiftDialog dialog;
     final Context context;

    DismissContextListener(TitleGiftDialog titleGiftDialog, Context context) {
        this.dialog = titleGiftDialog;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // The runnable casts the context to Activity, so nothing is posted for other contexts.
        if (this.context instanceof Activity) {
            ThreadUtils2.getMainHandler().postDelayed(new DismissDelayRunnable(this), 100);
        }
    }
}
