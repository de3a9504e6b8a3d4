/*
 * When the notice view is clicked, opens a FamilyNoticeDialog showing the notice of the group
 * captured at construction.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.family.dialog.FamilyNoticeDialog;

class NoticeClickListener implements View.OnClickListener {
    final FamilyHomePageActivity activity;
    final FamilyGroupInfo groupInfo;

    NoticeClickListener(FamilyHomePageActivity familyHomePageActivity, FamilyGroupInfo familyGroupInfo) {
        this.activity = familyHomePageActivity;
        this.groupInfo = familyGroupInfo;
    }

    @Override
    public void onClick(View view) {
        // Records the click with the tracker before the dialog is shown.
        TrackMethodHook.onClick(view);
        new FamilyNoticeDialog(this.activity).showMessage(this.groupInfo.getNotice());
    }
}
