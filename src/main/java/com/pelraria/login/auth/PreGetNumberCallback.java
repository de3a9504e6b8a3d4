/*
 * Stores the pre-fetched login tag on the manager and sets mPrefetchResult once number
 * pre-fetching succeeds. On error, neither field changes.
 */
package com.pelraria.login.auth;

import com.sh.sdk.shareinstall.autologin.listener.PreGetNumberListener;

class PreGetNumberCallback implements PreGetNumberListener {
    final OneKeyLoginManager controller;

    PreGetNumberCallback(OneKeyLoginManager controller) {
        this.controller = controller;
    }

    @Override
    public void onPreGetNumberError(String error) {
    }

    @Override
    public void onPreGetNumberSuccess(String loginTag) {
        this.controller.loginTag = loginTag;
        this.controller.mPrefetchResult = true;
    }
}
