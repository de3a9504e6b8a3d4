/*
 * Keeps the name input of FamilyChatEditNameActivity within activity.maxLength. onTextChanged
 * stores the text for afterTextChanged to measure. afterTextChanged updates the counter, removes
 * text at the cursor when over the limit, restores the text and cursor, and warns. Every change
 * that gets past the checks marks the activity modified.
 */
package com.pelraria.busniess.family.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class FamilyChatEditNameWatcher implements TextWatcher {
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;


    final FamilyChatEditNameActivity activity;

    FamilyChatEditNameWatcher(FamilyChatEditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Nothing runs until onTextChanged has stored lastText.
            if (s == null || s.toString() == null || lastText == null) {
                return;
            }

            int number = s.length();
            activity.countText.setText(number + "/" + activity.maxLength);
            selectionStart = activity.inputEdit.getSelectionStart();
            selectionEnd = activity.inputEdit.getSelectionEnd();

            int length = lastText.length();
            if (length > activity.maxLength) {
                // Deletes from one before the selection start to the selection end. With the
                // cursor collapsed at 13 and maxLength 12, that removes index 12, the char just
                // typed.
                s.delete(selectionStart - 1, selectionEnd);
                activity.inputEdit.setText(s);
                activity.inputEdit.setSelection(activity.maxLength);
                UserErrorToaster.showErrorToast(R.string.feedback_content_tip);
            }

            // Set for every change that passes the null checks, including the trimmed one.
            activity.modified = true;
        } catch (Exception e) {
        }
    }


}
