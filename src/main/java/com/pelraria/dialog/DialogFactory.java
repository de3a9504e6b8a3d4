/*
 * Builds and wires the package's dialogs. Each method creates a dialog, calls build() before any
 * setter, and attaches a handler that dismisses the dialog before forwarding the press to the
 * caller's callback. None of them calls show(), so the caller must. Three-button dialogs are also
 * kept in the shared static activeDialogs list: creating one dismisses and clears all earlier
 * ones, and ThreeButtonResultHandler removes a dialog from the list when either of its buttons is
 * pressed.
 */
package com.pelraria.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DialogFactory {
    // three-button dialogs currently open; earlier ones are dismissed when a new one is created
    static List<ThreeButtonDialog> activeDialogs = new ArrayList<>();

    public DialogFactory() {
    }

    /**
     * Unlike the other action-sheet variants, this one is left cancelable and keeps the layout's
     * own button labels.
     */
    public static ActionSheetDialog showActionSheet(Context context, String title, String text, ActionSheetListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.build().setTitle(title).setCallback(new ActionSheetConfirmHandler(dialog, listener, text));
        return dialog;
    }


    public static ActionSheetDialog showActionSheetWithButtons(Context context, String title, String leftText, String rightText, String text, ActionSheetListener listener) {
        ActionSheetDialog sheet = new ActionSheetDialog(context);
        sheet.build().setCancelable(false).setTitle(title).setLeftText(leftText).setRightText(rightText).setCallback(new ActionSheetStringHandler(sheet, listener, text));
        return sheet;
    }

    public static ActionSheetDialog showActionSheetNoCancel(Context context, String title, String text, ActionSheetListener listener) {
        ActionSheetDialog sheet = new ActionSheetDialog(context);
        sheet.build().setCancelable(false).setTitle(title).setCallback(new ActionSheetPlainHandler(sheet, listener, text));
        return sheet;
    }

    public static MessageDialog showMessageDialog(Context context, MessageDialogCallback callback) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.build().setCallback(new MessageConfirmHandler(dialog, callback));
        // This is set after build() because the listener is stored on the Dialog that build()
        // creates. A confirm press dismisses the dialog, so the callback gets onDismiss as well as
        // onConfirm.
        dialog.setOnDismissListener(new MessageDismissListener(callback));
        return dialog;
    }

    public static CaptchaDialog showCaptchaDialog(Context context, CaptchaResultCallback callback) {
        CaptchaDialog dialog = new CaptchaDialog(context);
        // initCaptchaView() needs the container that build() finds, so the order of this chain is
        // fixed.
        dialog.build().initCaptchaView().setCallback(new CaptchaSuccessHandler(dialog, callback));
        dialog.setOnDismissListener(new CaptchaDismissListener(callback));
        return dialog;
    }

    public static ThreeButtonDialog showThreeButtonDialog(Context context, String title, String leftText, String rightText, ThreeButtonCallback callback) {
        // This runs before the new dialog is added, so the dialog being returned is never among
        // those dismissed.
        dismissAllDialogs();
        ThreeButtonDialog dialog = new ThreeButtonDialog(context);
        dialog.build().setCancelable(false).setTitle(title).setLeftText(leftText).setRightText(rightText).setCallback(new ThreeButtonResultHandler(dialog, callback));
        activeDialogs.add(dialog);
        return dialog;
    }

    private static void dismissAllDialogs() {
        if (activeDialogs.size() > 0) {
            for(int i = 0; i < activeDialogs.size(); ++i) {
                ThreeButtonDialog dialog = activeDialogs.get(i);
                if (dialog != null) {
                    // Exceptions from one dismissal are swallowed so the loop still reaches the
                    // remaining dialogs and the list is still cleared.
                    try {
                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            }

            activeDialogs.clear();
        }

    }

    public interface MessageDialogCallback {
        void onConfirm();

        void onDismiss();
    }

    public interface CaptchaResultCallback {
        void onSuccess();

        void onDismiss();
    }

    public interface ThreeButtonCallback {
        void onConfirm();

        void onCancel();
    }

    public interface ActionSheetListener {
        void onConfirm(String result);

        void onCancel(String result);
    }
}
