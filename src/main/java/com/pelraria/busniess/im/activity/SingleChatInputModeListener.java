/*
 * Stores the send mode returned for the chat in the static CustomInputLayout.sendMode. When that
 * mode is 301 and the soft keyboard is showing, a greeting string is passed to filterFaces.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;

/**
 * 一对一会话输入模式回调，记录模式并在模式为 301 时向输入框填入问候语。
 */
class SingleChatInputModeListener implements CompleteCallback<Integer> {

    final SingleChatActivity activity;

    SingleChatInputModeListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Integer sendMode) {
        // Without an input layout, the mode is not stored at all.
        if (activity.chatLayout.getInputLayout() != null) {
            CustomInputLayout.sendMode = sendMode;
            if (CustomInputLayout.sendMode == 301) {
                // With the keyboard hidden, mode 301 is still stored but no greeting is filled in.
                if (activity.chatLayout.getInputLayout().isSoftInputShown()) {
                    activity.chatLayout.getInputLayout().filterFaces("你好");
                }
            }
        }
    }
}
