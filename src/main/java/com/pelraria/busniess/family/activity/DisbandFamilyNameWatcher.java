/*
 * Keeps the reason text within activity.maxLength: each change updates the "n/max" counter, trims
 * any overflow, shows a toast and marks the screen as edited. lastText comes from onTextChanged,
 * which TextWatcher calls before afterTextChanged.
 */
package com.pelraria.busniess.family.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.xyz.qingtian.R;
import com.pelraria.toast.UserErrorToaster;

class DisbandFamilyNameWatcher implements TextWatcher {

    final DisbandFamilyActivity activity;

    DisbandFamilyNameWatcher(DisbandFamilyActivity activity) {
        this.activity = activity;
    }

    /**
     * Text seen in the latest onTextChanged; its length decides whether trimming is needed.
     */
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence temp, int start, int before, int count) {
        lastText = temp;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            if (editable == null || editable.toString() == null) {
                return;
            }
            if (lastText == null) {
                return;
            }
            int num = editable.length();
            // The counter is written before trimming; the setText below fires this watcher again,
            // and that pass rewrites the counter with the trimmed length.
            activity.countView.setText(num + "/" + activity.maxLength);
            selectionStart = activity.reasonEdit.getSelectionStart();
            selectionEnd = activity.reasonEdit.getSelectionEnd();
            // Over the limit, the excess characters before the cursor are removed, or the tail
            // when fewer than that stand before it. For example, with maxLength 10 and 11
            // characters and the cursor at 11, index 10 is deleted.
            if (lastText.length() > activity.maxLength) {
                int excess = lastText.length() - activity.maxLength;
                int tempSelection = selectionEnd >= excess ? selectionEnd - excess : activity.maxLength;
                editable.delete(tempSelection, tempSelection + excess);
                activity.reasonEdit.setText(editable);
                activity.reasonEdit.setSelection(tempSelection);
                UserErrorToaster.showErrorToast(R.string.feedback_content_tip);
            }
            // Set on every change that passes the null checks, trimmed or not.
            activity.edited = true;
        } catch (Exception e) {
        }
    }
}
