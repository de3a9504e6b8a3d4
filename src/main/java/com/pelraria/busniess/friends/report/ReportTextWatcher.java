/*
 * Keeps the report text within the activity's maxLength, updates the character counter, and has
 * the activity recheck whether the report can be submitted after every edit.
 */
package com.pelraria.busniess.friends.report;

import android.text.Editable;
import android.text.TextWatcher;

class ReportTextWatcher implements TextWatcher {
    private int selectionStart;
    private int selectionEnd;
    private CharSequence lastText;
    final FriendReportActivity activity;

    ReportTextWatcher(FriendReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Keeps the full text after the change; its length decides whether trimming is needed.
        lastText = charSequence;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            if (editable != null && editable.toString() != null && lastText != null) {
                int count = activity.contentStartCount + editable.length();
                activity.tvCount.setText(count + "/" + activity.maxLength);
                selectionStart = activity.etContent.getSelectionStart();
                selectionEnd = activity.etContent.getSelectionEnd();
                // 超出最大长度时删除光标前多出的字符（光标前不够时删除末尾）
                if (lastText.length() > activity.maxLength) {
                    int excess = lastText.length() - activity.maxLength;
                    // Example with maxLength 200: 205 characters with the cursor at 50 give an
                    // excess of 5 and remove 45 to 50. With the cursor at 3, below the excess, the
                    // last 5 characters, 200 to 205, are removed instead.
                    int tempSelection = selectionEnd >= excess ? selectionEnd - excess : activity.maxLength;
                    editable.delete(tempSelection, tempSelection + excess);
                    // The trimmed text is written back, and the cursor goes where the removed run
                    // began.
                    activity.etContent.setText(editable);
                    activity.etContent.setSelection(tempSelection);
                }
            }
            activity.updateSubmitState();
        } catch (Exception e) {
        }
    }
}
