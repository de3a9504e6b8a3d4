/*
 * Tracks the quick message input as it changes. onTextChanged records the latest text, and
 * afterTextChanged then checks it. Non-blank text sets the save button color to color_8D57FC,
 * shows the length as length/maxLength, and trims any excess past maxLength. Blank or null text
 * sets color_999999 instead.
 */
package com.pelraria.busniess.im.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

/**
 * 自定义常用语编辑框文本监听。
 */
class QuickMsgTextWatcher implements TextWatcher {
    /**
     * Null until the first onTextChanged call; while it is null, afterTextChanged takes the
     * blank-text branch.
     */
    private CharSequence lastText;
    final QuickMsgActivity activity;

    QuickMsgTextWatcher(QuickMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {

        try {
            if (!(s == null) && !StringUtils2.isBlank(s.toString()) && !(this.lastText == null)) {
                activity.titleBar.setRightBtnTextColor(activity.getResources().getColor(R.color.color_8D57FC));
                String inputMessage = s.toString();
                int length = inputMessage.length();
                activity.lengthText.setText(length + "/" + activity.maxLength);
                int selectionStart = activity.messageInput.getSelectionStart();
                int selectionEnd = activity.messageInput.getSelectionEnd();
                // 超出最大长度时删除刚输入的字符
                if (this.lastText.length() > activity.maxLength) {
                    // Only the single character before the cursor is removed. For example, with
                    // maxLength 20 and a 21st character typed at cursor 21, the range 20 to 21 is
                    // deleted and the cursor is set back to 20.
                    --selectionStart;
                    s.delete(selectionStart, selectionEnd);
                    activity.messageInput.setText(s);
                    activity.messageInput.setSelection(selectionStart);
                }
            } else {
                activity.titleBar.setRightBtnTextColor(activity.getResources().getColor(R.color.color_999999));
            }
        } catch (Exception e) {
            // Exceptions thrown here are printed and not rethrown.
            e.printStackTrace();
        }

    }
}
