/*
 * Sets the main screen's blessing label to the returned text followed by 祝福; errors are ignored
 * and leave the label unchanged.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.callback.RequestCallback;

class TitleTextCallback implements RequestCallback<String> {

    final LoveStoryMainActivity activity;

    TitleTextCallback(LoveStoryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.blessView.setText(s + "祝福");
    }

    @Override
    public void onError(int i, String s) {
    }
}
