/*
 * Keeps the publish screen's content field at or under 1000 characters and keeps its counter label
 * and scroll position in step with typing. onTextChanged stores the latest text. afterTextChanged
 * then either writes the count into the content title or trims the excess at the cursor, redraws
 * emoji and shows an error toast. After every change it posts a task that scrolls the editor's
 * scroll view to the bottom.
 */
package com.pelraria.busniess.lovestory.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.im.face.EmojiSpanHelper;

class ContentTextWatcher implements TextWatcher {

    final LoveStoryPublishActivity activity;
    /**
     * Text as of the latest onTextChanged; while it is still null the length check is skipped.
     */
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    ContentTextWatcher(LoveStoryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (s != null && s.toString() !=null) {
                if (lastText != null) {
                    selectionStart = activity.contentEdit.getSelectionStart();
                    selectionEnd = activity.contentEdit.getSelectionEnd();
                    // Example: 998 characters shows 内容（998/1000）, while typing a 1001st character
                    // takes the else branch.
                    if (lastText.length() <= 1000) {
                        activity.contentTitle.setText("内容（" + lastText.length() + "/" + 1000 + "）");
                    } else {//删除多余输入的字
                        // Removes from one before the selection start up to the selection end;
                        // with a plain caret at 1001 this is delete(1000, 1001), the character
                        // just typed.
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionEnd;
                        activity.contentEdit.setSelection(tempSelection);
                        // Rebuilds the emoji spans over the trimmed text.
                        EmojiSpanHelper.setEmojiText(activity.contentEdit, activity.contentEdit.getText().toString(), true);
                        UserErrorToaster.showErrorMessage("超出字数限制");
                    }
                }
            }
            // Posted instead of run directly, so the scroll happens after the edited text has been
            // laid out.
            activity.editScrollView.post(new ScrollToBottomTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
