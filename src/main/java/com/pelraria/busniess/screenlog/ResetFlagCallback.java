package com.pelraria.busniess.screenlog;

import com.pelraria.net.ResponseListener;

/**
 * Clears the manager's uploading flag when the upload ends; a failure arrives through onSuccess too.
 */
class ResetFlagCallback implements ResponseListener {
    final ScreenLogManager logManager;

    ResetFlagCallback(ScreenLogManager logMgr) {
        this.logManager = logMgr;
    }

    @Override
    public void onSuccess(String responseString) {
        this.logManager.uploading = false;
    }
}
