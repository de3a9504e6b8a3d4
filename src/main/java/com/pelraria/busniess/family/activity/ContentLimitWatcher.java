/*
 * Watches the chat-room name input on FamilyChatRoomCreateActivity. It updates the word count,
 * trims input past maxLength, and recolors the count and the underline. onTextChanged stores the
 * text, and afterTextChanged, which Android calls after it for the same edit, reads it back.
 * Nothing is done for an edit until the first onTextChanged has run.
 */
package com.pelraria.busniess.family.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class ContentLimitWatcher implements TextWatcher {
    final FamilyChatRoomCreateActivity activity;
    /**
     * Set from onTextChanged's s, which is the text after the edit, so its length is the new
     * length.
     */
    private CharSequence previousText;
    private int selectionStart;
    private int selectionEnd;

    ContentLimitWatcher(FamilyChatRoomCreateActivity familyChatRoomCreateActivity) {
        this.activity = familyChatRoomCreateActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String paramString;
        try {
            if (editable != null) {
                paramString = editable.toString();
                if (paramString != null && this.previousText != null) {
                    int length = editable.length();
                    this.activity.wordCountText.setText("" + length);
                    this.selectionStart = this.activity.nameInput.getSelectionStart();
                    this.selectionEnd = this.activity.nameInput.getSelectionEnd();
                    if (this.previousText.length() > FamilyChatRoomCreateActivity.maxLength) {
                        // Removes from one before the cursor up to the selection end. With the
                        // cursor at 5 and no selection, the range 4 to 5 is deleted, dropping the
                        // character just typed.
                        editable.delete(this.selectionStart - 1, this.selectionEnd);
                        this.activity.nameInput.setText(editable);
                        this.activity.nameInput.setSelection(FamilyChatRoomCreateActivity.maxLength);
                        UserErrorToaster.showErrorToast(R.string.feedback_content_tip);
                    } else if (this.previousText.length() > 0) {
                        this.activity.wordCountText.setTextColor(Color.parseColor("#AD86FF"));
                        this.activity.lineView.setBackgroundColor(Color.parseColor("#AD86FF"));
                    } else {
                        this.activity.wordCountText.setTextColor(Color.parseColor("#BBBBBB"));
                        this.activity.lineView.setBackgroundColor(Color.parseColor("#C9C9C9"));
                    }
                    // Set on every handled edit, including one that was trimmed.
                    this.activity.hasUnsavedChanges = true;
                }
            }
        } catch (Exception exception) {
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.previousText = s;
    }
}
