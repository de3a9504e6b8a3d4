/*
 * Keeps the notice editor within activity.maxLength. onTextChanged stores the latest text.
 * afterTextChanged then updates the "length/max" counter, trims any excess, shows a tip toast and
 * marks the activity modified.
 */
package com.pelraria.busniess.family.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class EditFamilyNoticeTextWatcher implements TextWatcher {
    private CharSequence text;
    private int selStart;
    private int selEnd;
    final EditFamilyNoticeActivity activity;

    EditFamilyNoticeTextWatcher(EditFamilyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Nothing happens until onTextChanged has stored a text, so an early call leaves the
            // counter untouched.
            if (s == null || s.toString() == null || text == null) {
                return;
            }
            int length = s.length();
            activity.countText.setText(length + "/" + activity.maxLength);
            selStart = activity.editText.getSelectionStart();
            selEnd = activity.editText.getSelectionEnd();
            // Over the limit, the excess characters before the cursor are removed, or the tail
            // when fewer than that stand before it. The cursor is placed where they began.
            if (text.length() > activity.maxLength) {
                int excess = length - activity.maxLength;
                // Example with maxLength 10, 13 characters and the cursor at 8: excess is 3, so
                // indices 5 to 7 are deleted and the cursor lands at 5. With the cursor at 2, the
                // start becomes 10 and the last three characters go.
                int tempSelection = selEnd >= excess ? selEnd - excess : activity.maxLength;
                s.delete(tempSelection, tempSelection + excess);
                activity.editText.setText(s);
                activity.editText.setSelection(tempSelection);
                UserErrorToaster.showErrorToast(R.string.feedback_content_tip);
            }
            activity.modified = true;
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
    }
}
