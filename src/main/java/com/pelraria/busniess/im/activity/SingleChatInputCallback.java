package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;

class SingleChatInputCallback implements RequestCallback<Boolean> {

    final SingleChatActivity chatActivity;

    SingleChatInputCallback(SingleChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSuccess(Boolean isInputable) {
        // Only enables input; false or an error never disables it, so the input keeps its current
        // state.
        if (isInputable) {
            this.chatActivity.chatLayout.getInputLayout().setInputEnabled(true);
        }
    }

    @Override
    public void onError(int i, String s) {

    }

}
