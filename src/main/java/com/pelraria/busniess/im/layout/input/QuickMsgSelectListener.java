/*
 * Sends a chosen quick phrase by putting it in the text box and clicking the send button, so it
 * goes through the normal send path. The quick list is then hidden.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.busniess.im.adapter.ChatManQuickMsgAdapter;

// 快捷语选择后点击事件
class QuickMsgSelectListener implements ChatManQuickMsgAdapter.OnQuickMsgClickListener {
    final CustomInputLayout inputLayout;

    QuickMsgSelectListener(CustomInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onMessageClick(String result) {
        inputLayout.inputText.setText(result);
        inputLayout.sendButton.performClick();
        inputLayout.hideQuickMsgList();
    }
}
