/*
 * Opens a family page from the title bar's right button, choosing the page from the activity's
 * membership flags.
 */
package com.pelraria.busniess.im.activity;

import android.os.Bundle;

import com.pelraria.busniess.family.activity.FamilyCenterPageActivity;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ActivityNavigator;

class FamilyChatTitleBarListener implements TitleBar.OnRightBtnClickListener {
    final GroupFamilyChatActivity activity;

    FamilyChatTitleBarListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();
        // Existing members and muted users go to the center page, which also receives the family
        // type. Only an unmuted new member reaches the home page, with the group id alone. After
        // FamilyJoinResultCallback clears isNewMember, the same button opens the center page.
        if (!this.activity.isNewMember || this.activity.isMuted) {
            bundle.putString("key_group_id", this.activity.groupInfo.getId());
            bundle.putString("key_family_type", this.activity.officialFamilyType);
            ActivityNavigator.start(this.activity, FamilyCenterPageActivity.class, bundle);
            return;
        }
        bundle.putString("key_group_id", this.activity.groupInfo.getId());
        ActivityNavigator.start(this.activity, FamilyHomePageActivity.class, bundle);
    }
}
