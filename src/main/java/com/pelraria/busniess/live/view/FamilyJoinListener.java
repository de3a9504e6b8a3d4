/*
 * This callback handles the result of a family status request for the top title view, and both
 * outcomes first call onEnterRoom when liveBaseAction exists. On success it opens a
 * FamilyJoinDialog, and JoinReasonListener passes the typed reason on to submitFamilyRequest. On
 * failure it shows the server's message.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.family.dialog.FamilyJoinDialog;
import com.pelraria.common.drawable.StringUtils2;

class FamilyJoinListener implements FamilyStatusCallback {
    final LiveTopTitleView  titleView;

    FamilyJoinListener(LiveTopTitleView view) {
        this.titleView = view;
    }

    @Override
    public void onStatusUpdated() {
        // Loading is hidden when liveBaseAction exists; the dialog never shows on a gone activity.
        if (this.titleView.liveBaseAction != null) {
            this.titleView.liveBaseAction.onEnterRoom();
        }
        if (ActivityUtils.isActivityGone(this.titleView.activity)) return;
        FamilyJoinDialog familyJoinDialog = new FamilyJoinDialog(this.titleView.getContext());
        // The reason listener holds this object so it can reach the title view later.
        familyJoinDialog.setListener(new JoinReasonListener(this));
        familyJoinDialog.show();
    }

    @Override
    public void onStatusFailed(String string) {
        if (this.titleView.liveBaseAction != null) {
            this.titleView.liveBaseAction.onEnterRoom();
        }
        // A blank or missing failure message shows no toast.
        if (StringUtils2.isBlank(string)) return;
        UserErrorToaster.showErrorMessage(string);
    }
}
