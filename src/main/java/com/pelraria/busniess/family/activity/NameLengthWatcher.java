/*
 * Limits the family name typed in CreateFamilyActivity to maxNameLength and keeps the "length/max"
 * counter in countView current. onTextChanged stores the new text, and afterTextChanged reads it
 * to decide whether to cut. Any exception in that work is swallowed.
 */
package com.pelraria.busniess.family.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class NameLengthWatcher implements TextWatcher {
    /**
     * Set by onTextChanged; while it is null, afterTextChanged does nothing.
     */
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    final CreateFamilyActivity activity;
    NameLengthWatcher(CreateFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        this.lastText = s;
    }

    @Override
    public void afterTextChanged(final Editable text) {
        try {
            if (text != null && text.toString() != null && this.lastText != null) {
                int len = text.length();
                // With 5 characters and a maximum of 12, the counter reads 5/12.
                this.activity.countView.setText(len + "/" + this.activity.maxNameLength);
                this.selectionStart = this.activity.nameEdit.getSelectionStart();
                this.selectionEnd = this.activity.nameEdit.getSelectionEnd();
                if (this.lastText.length() > this.activity.maxNameLength) {
                    // Deletes from one before the selection start up to the selection end. For
                    // example, with a limit of 10, typing an 11th character with the cursor at 11
                    // removes the range 10..11, and the cursor is then placed at 10.
                    text.delete(this.selectionStart - 1, this.selectionEnd);
                    this.activity.nameEdit.setText(text);
                    this.activity.nameEdit.setSelection(this.activity.maxNameLength);
                    UserErrorToaster.showErrorToast(R.string.feedback_content_tip);
                }
            }
        } catch (final Exception e) {
        }
    }
}
