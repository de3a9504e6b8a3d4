/*
 * Creates LoadingDialog progress toasts with the WeslyDialogNobg theme; none of them is shown
 * here.
 */
package com.pelraria.dialog;

import android.content.Context;

import com.pelraria.app.DrawableIds;
import com.pelraria.app.StyleRes;

public class ToastFactory {
    public ToastFactory() {
    }

    public static LoadingDialog createSharpToast(Context context) {
        LoadingDialog loadingDialog = new LoadingDialog(context, StyleRes.WeslyDialogNobg);
        // The sharp variant sets no message, so the message view keeps whatever visibility the
        // layout gives it.
        loadingDialog.setBackgroundRes(DrawableIds.sharp_toast_day);
        return loadingDialog;
    }

    public static LoadingDialog createOvalToast(Context context, String msg) {
        LoadingDialog loadingDialog = new LoadingDialog(context, StyleRes.WeslyDialogNobg);
        loadingDialog.setMessage(msg);
        loadingDialog.setBackgroundRes(DrawableIds.bg_oval_toast);
        // The oval variant hides the message when it is null or empty and shrinks the progress
        // image to 17dp.
        loadingDialog.setProgressSize();
        return loadingDialog;
    }

    public static LoadingDialog createCancelableToast(Context context, String msg) {
        LoadingDialog loadingDialog = createOvalToast(context, msg);
        loadingDialog.setCancelable(true);
        // Cancelable, but a touch outside it does not close it.
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }
}
