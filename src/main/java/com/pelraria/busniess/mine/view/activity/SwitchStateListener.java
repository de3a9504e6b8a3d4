/*
 * Receives the outcome of a privacy-switch request. On success it moves the given SwitchLayout to
 * the state that key encodes and, for the super-R switch only, stores key through ImProfileUtils.
 * It then clears the activity's requesting flag.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.busniess.mine.view.widget.SwitchLayout;

class SwitchStateListener implements CompleteCallback<Boolean> {
    final SwitchLayout layout;
    final String key;
    final PrivacySettingActivity activity;

    SwitchStateListener(PrivacySettingActivity activity, SwitchLayout layout, String key) {
        this.activity = activity;
        this.layout = layout;
        this.key = key;
    }

    @Override
    public void onComplete(Boolean success) {
        if (success) {
            // The switch turns on only when key equals "0". Any other key turns it off.
            layout.setState(TextUtils.equals("0", key));
            if (activity.superRLevelSwitch.getId() == layout.getId()) {
                ImProfileUtils.setSuperRSwitch(key);
            }
        }
        activity.requesting = false;
    }
}
