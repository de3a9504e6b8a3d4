/*
 * Callback for the verification dialog that MatchResultHandler shows for status 208. Confirm opens
 * AuthenticityActivity and leaves the match activity open beneath it. Cancel finishes the match
 * activity.
 */
package com.pelraria.busniess.randommach.activity;

import com.pelraria.busniess.mine.view.activity.AuthenticityActivity;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.common.drawable.ActivityNavigator;

class MatchAuthListener implements DialogFactory.ThreeButtonCallback {
    final MatchResultHandler host;
    @Override
    public void onConfirm() {
        ActivityNavigator.openActivity(host.activity, AuthenticityActivity.class);
    }

    @Override
    public void onCancel() {
        host.activity.finish();
    }

    MatchAuthListener(MatchResultHandler host) {
        this.host = host;
    }
}
