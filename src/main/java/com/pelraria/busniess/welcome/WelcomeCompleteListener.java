/*
 * Passed to the privacy policy flow in onCreate. When that flow reports completion, it triggers
 * the activity's splash, which showSplash builds at most once.
 */
package com.pelraria.busniess.welcome;

import com.pelraria.b.p.privacy.PrivacyPolicyHelper;

class WelcomeCompleteListener implements PrivacyPolicyHelper.CompleteCallback {
    final WelcomeActivity activity;

    WelcomeCompleteListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.showSplash();
    }
}
