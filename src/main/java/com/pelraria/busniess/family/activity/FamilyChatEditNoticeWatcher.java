/*
 * Enforces activity.maxLength on the notice input of FamilyChatEditNoticeActivity. onTextChanged
 * keeps the latest text. afterTextChanged then refreshes the word counter and trims any excess
 * around the cursor. It writes the trimmed text back, places the cursor, shows a warning and flags
 * noticeChanged.
 */
package com.pelraria.busniess.family.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class FamilyChatEditNoticeWatcher implements TextWatcher {
    private CharSequence lastText;
    private int selectionStart, selectionEnd;


    final FamilyChatEditNoticeActivity activity;


    FamilyChatEditNoticeWatcher(FamilyChatEditNoticeActivity activity) {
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
            // Until onTextChanged has run once, lastText is null and the change is ignored.
            if (s == null || s.toString() == null || lastText == null) {
                return;
            }

            int number = s.length();
            activity.wordCountText.setText(number + "/" + activity.maxLength);
            selectionStart = activity.noticeEdit.getSelectionStart();
            selectionEnd = activity.noticeEdit.getSelectionEnd();

            int length = lastText.length();
            if (length > activity.maxLength) {
                // Over the limit, the excess chars before the cursor are removed, or the tail when
                // fewer than that stand before it. The cursor goes where they began.
                int excess = length - activity.maxLength;
                // Example with maxLength 10 and 13 chars: a cursor at 13 gives excess 3 and
                // deletes 10 to 13. A cursor at 2 is below 3, so the tail from 10 to 13 goes
                // instead.
                int tempSelection = selectionEnd >= excess ? selectionEnd - excess : activity.maxLength;
                s.delete(tempSelection, tempSelection + excess);
                activity.noticeEdit.setText(s);
                activity.noticeEdit.setSelection(tempSelection);
                UserErrorToaster.showErrorToast(R.string.feedback_content_tip);
            }

            // Set for every change that passes the null checks, including a change that was
            // trimmed.
            activity.noticeChanged = true;
        } catch (Exception e) {
        }
    }
}
