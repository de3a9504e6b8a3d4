/*
 * Watches the feedback text box. On each change it updates the counter, cuts text past
 * maxTextLength, copies the text into activity.reason and refreshes the submit button state. Any
 * exception inside afterTextChanged is caught and ignored.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.toast.UserErrorToaster;

class FeedbackTextWatcher implements TextWatcher {
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Holds the text seen in onTextChanged. afterTextChanged measures the over-limit amount
        // from it.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (s != null && s.toString() != null && lastText != null) {
                // The counter adds reasonIndex to the text length. For example, a reasonIndex of 2
                // with 10 characters shows "12/" followed by maxTextLength.
                int number = activity.reasonIndex + s.length();
                activity.countText.setText(number + "/" + activity.maxTextLength);
                selectionStart = activity.contentEdit.getSelectionStart();
                selectionEnd = activity.contentEdit.getSelectionEnd();
                // Over the limit, the excess characters before the cursor are removed, or the tail
                // when fewer than that stand before it. The cursor is placed where they began.
                if (lastText.length() > activity.maxTextLength) {
                    // Example: with a limit of 10, 13 characters and the cursor at 13, excess is 3
                    // and tempSelection is 10, so characters 10 to 13 are deleted and the cursor
                    // lands at 10.
                    int excess = lastText.length() - activity.maxTextLength;
                    int tempSelection = selectionEnd >= excess ? selectionEnd - excess : activity.maxTextLength;
                    s.delete(tempSelection, tempSelection + excess);
                    // setText fires this watcher again; that pass is within the limit, so it only
                    // refreshes the counter and reason.
                    activity.contentEdit.setText(s);
                    activity.contentEdit.setSelection(tempSelection);
                    UserErrorToaster.showErrorToast(com.xyz.qingtian.R.string.feedback_content_tip);
                }
            }
            // Runs on every change, including when the trimming branch was skipped.
            activity.reason = activity.contentEdit.getText().toString();
            activity.updateSubmitState();
        } catch (Exception e) {
        }
    }
}
