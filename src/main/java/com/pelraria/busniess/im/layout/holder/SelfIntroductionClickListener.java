/*
 * Handles a tap on a self-introduction message: it opens the user profile screen for the current
 * account, then reports the click.
 */
package com.pelraria.busniess.im.layout.holder;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class SelfIntroductionClickListener implements View.OnClickListener {
    final CustomMessageSelfIntroductionHolder holder;

    SelfIntroductionClickListener(final CustomMessageSelfIntroductionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Bundle bundle = new Bundle();
        // The profile opened is the current account's own, taken from XMParams, not the message
        // sender's.
        bundle.putString(UserProfileActivity.TAG_USER_ACCID, XMParams.getAccountId());
        ActivityNavigator.launchActivity(holder.context, UserProfileActivity.class, bundle);

        // Reported as event "196" after the profile launch is requested.
        ViewReporter.reportSimple("196", 1);
    }
}
