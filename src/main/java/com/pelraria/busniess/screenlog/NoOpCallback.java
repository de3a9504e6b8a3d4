/*
 * Response listener that keeps a ScreenLogManager reference but ignores both it and the response.
 */
package com.pelraria.busniess.screenlog;

import com.pelraria.net.ResponseListener;

class NoOpCallback implements ResponseListener {
    final ScreenLogManager logManager;

    NoOpCallback(ScreenLogManager logMgr) {
        this.logManager = logMgr;
    }

    @Override
    public void onSuccess(String responseString) {
    }
}
