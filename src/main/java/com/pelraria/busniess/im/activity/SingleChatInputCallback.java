package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;

class SingleChatInputCallback implements RequestCallback<Boolean> {

    final SingleChatActivity chatActivity;

    SingleChatInputCallback(SingleChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(Boolean isInputable) {
        // Only widens the right margin for a new gift; false or an error leaves the input as it is.
        if (isInputable) {
            this.chatActivity.chatLayout.getInputLayout().setInputRightMargin(true);
        }
    }

    @Override
    public void onError(int i, String s) {

    }

}
