/*
 * Limits the family name to activity.maxLength as it is typed: updates the "n/max" counter, cuts
 * overflow, shows a toast and sets the edited flag. It reads the latest text recorded by
 * onTextChanged.
 */
package com.pelraria.busniess.family.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.xyz.qingtian.R;
import com.pelraria.toast.UserErrorToaster;

class EditFamilyNameWatcher implements TextWatcher {

    final EditFamilyNameActivity activity;

    EditFamilyNameWatcher(EditFamilyNameActivity activity) {
        this.activity = activity;
    }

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
            activity.countView.setText(num + "/" + activity.maxLength);
            selectionStart = activity.nameEdit.getSelectionStart();
            selectionEnd = activity.nameEdit.getSelectionEnd();
            if (lastText.length() > activity.maxLength) {
                // Overflow is cut by removing the one character just before the selection plus the
                // selected range, and the cursor is then placed at maxLength; for example, with
                // maxLength 10, 11 characters and the cursor at 11, index 10 is deleted.
                editable.delete(selectionStart - 1, selectionEnd);
                activity.nameEdit.setText(editable);
                activity.nameEdit.setSelection(activity.maxLength);
                UserErrorToaster.showErrorToast(R.string.feedback_content_tip);
            }
            // Set even when no trimming happened.
            activity.edited = true;
        } catch (Exception e) {
        }
    }
}
