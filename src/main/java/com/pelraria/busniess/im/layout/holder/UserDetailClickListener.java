/*
 * On tap, opens the user detail screen for the stored account id, with an empty title and type 0
 * in the bundle.
 */
package com.pelraria.busniess.im.layout.holder;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class UserDetailClickListener implements View.OnClickListener {

    /**
     * Held only as the creating holder; onClick does not read it.
     */
    final CustomMessageGroupSingleBlindBoxGiftHolder holder;
    final String accid;

    UserDetailClickListener(CustomMessageGroupSingleBlindBoxGiftHolder holder, String accid) {
        this.holder = holder;
        this.accid = accid;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagTitleKey, "");
        bundle.putString(UserDetailActivity.tagAccidKey, accid);
        bundle.putInt(UserDetailActivity.tagTypeKey, 0);
        // Started from the application context rather than the clicked view's. Unlike
        // HeaderCardClickListener, this path neither checks for an empty account id nor sends a
        // report.
        ActivityNavigator.start(AppGlobals.getContext(), UserDetailActivity.class, bundle);
    }
}
