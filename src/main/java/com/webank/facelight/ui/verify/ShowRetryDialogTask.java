/*
 * Runnable that shows FaceRecordFragment's retry dialog. It creates the dialog once with the given
 * title and message, localized try-again and no-try buttons, and a RetryDialogListener that later
 * reads this task's code, reason, domain and message.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.ui.component.ConfirmDialog;
import wbcf.res.ids.StringIds;

class ShowRetryDialogTask implements Runnable {
    final FaceRecordFragment parent;
    final String title;
    final String message;
    final String code;
    final String reason;
    final String domain;

    ShowRetryDialogTask(FaceRecordFragment parentRef, String titleText, String bodyText, String codeValue, String reasonValue, String domainValue) {
        this.parent = parentRef;
        this.title = titleText;
        this.message = bodyText;
        this.code = codeValue;
        this.reason = reasonValue;
        this.domain = domainValue;
    }

    @Override
    public void run() {
        // The dialog is built only when the fragment holds none, so a reused dialog keeps its
        // first title, text and listener.
        if (parent.retryDialog == null) {
            if (parent.getActivity() == null) {
                return;
            }
            FaceRecordFragment outerRef = parent;
            ConfirmDialog dialog = new ConfirmDialog(outerRef.getActivity());
            dialog.setTitleText(title);
            dialog.setContentText(message);
            dialog.setConfirmText(parent.resolveString(StringIds.wbcf_try_again));
            dialog.setCancelText(parent.resolveString(StringIds.wbcf_no_try));
            outerRef.retryDialog = dialog;
            parent.retryDialog.setOnButtonClickListener(new RetryDialogListener(this));
        }
        // show() is skipped when the activity is gone or already finishing.
        if (parent.getActivity() != null && !parent.getActivity().isFinishing()) {
            parent.retryDialog.show();
        }
    }
}
