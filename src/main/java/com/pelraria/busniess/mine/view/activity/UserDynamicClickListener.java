/*
 * Click handler that asks the server whether the user may publish, and only then lets
 * VerifyResultCallback open the publish flow.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.api.PublishApi;
import com.pelraria.common.drawable.ClickThrottle;

class UserDynamicClickListener implements View.OnClickListener {
    final UserDynamicActivity activity;

    UserDynamicClickListener(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // loadable acts as a busy flag: it is cleared here and set again by VerifyResultCallback,
        // so a second tap during the check is ignored, as is any tap that ClickThrottle rejects.
        if (this.activity.loadable && ClickThrottle.canClickPrimary()) {
            this.activity.loadable = false;
            PublishApi.checkPublishPermission(new VerifyResultCallback(this));
        }
    }
}
