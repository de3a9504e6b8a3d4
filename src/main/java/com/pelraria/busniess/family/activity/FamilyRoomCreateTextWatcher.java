/*
 * Limits the video-room name to maxNameLength characters and shows the length in a counter.
 * onTextChanged stores the latest text. afterTextChanged writes the count, trims overflow,
 * recolours the counter and divider, and marks unsaved changes.
 */
package com.pelraria.busniess.family.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class FamilyRoomCreateTextWatcher implements TextWatcher {
    private CharSequence text;
    private int selStart;
    private int selEnd;
    final FamilyVideoRoomCreateActivity activity;

    FamilyRoomCreateTextWatcher(FamilyVideoRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (s == null || s.toString() == null || text == null) {
                return;
            }
            int length = s.length();
            activity.numText.setText(String.valueOf(length));
            selStart = activity.nameEdit.getSelectionStart();
            selEnd = activity.nameEdit.getSelectionEnd();
            if (text.length() > FamilyVideoRoomCreateActivity.maxNameLength) {
                // Over the limit, the character before the cursor is removed together with any
                // selection. Example: with maxNameLength 20 and a 21st character typed at the end,
                // delete(20, 21) drops just that character.
                s.delete(selStart - 1, selEnd);
                activity.nameEdit.setText(s);
                activity.nameEdit.setSelection(FamilyVideoRoomCreateActivity.maxNameLength);
                UserErrorToaster.showErrorToast(R.string.feedback_content_tip);
            } else {
                // Under the limit, a non-empty name gives the counter and divider the highlight
                // colour; an empty name gives them grey shades.
                if (text.length() > 0) {
                    activity.numText.setTextColor(Color.parseColor(("#AD86FF")));
                    activity.divider.setBackgroundColor((Color.parseColor("#AD86FF")));
                } else {
                    activity.numText.setTextColor(Color.parseColor("#BBBBBB"));
                    activity.divider.setBackgroundColor((Color.parseColor("#C9C9C9")));
                }
            }
            // Every handled change sets the flag, trims included. An exception anywhere above is
            // swallowed and leaves the flag unchanged.
            activity.hasUnsavedChanges = true;
        } catch (Exception e) {
        }
    }
}
