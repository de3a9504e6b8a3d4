/*
 * Opens the @-me message screen from the family chat and then hides the activity's @-me view,
 * after the click is recorded for tracking.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;

class GroupFamilyAtMeClickListener implements View.OnClickListener {

    final GroupFamilyChatActivity activity;

    GroupFamilyAtMeClickListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A throttled click returns before navigation, so the view stays visible and no second
        // screen opens.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        ActivityNavigator.navigateTo(v.getContext(), GroupAtMeMessageActivity.class);
        activity.hideAtMeView();
    }
}
