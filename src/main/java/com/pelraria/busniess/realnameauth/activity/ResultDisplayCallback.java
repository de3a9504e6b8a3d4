/*
 * Forwards the string delivered on completion to AuthenticityResultActivity.updateAuthStatus
 * unchanged; it does no checks of its own, so a null passes straight through.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.callback.CompleteCallback;

class ResultDisplayCallback implements CompleteCallback<String> {
    private final AuthenticityResultActivity activity;

    ResultDisplayCallback(AuthenticityResultActivity authenticityresultactivity) {
        activity = authenticityresultactivity;
    }

    @Override
    public void onComplete(final String s) {

        this.activity.updateAuthStatus(s);

    }
}
