/*
 * Handles the result of loading a family group's basic data. Status "1" opens the family group
 * chat with the stored id and name. Any other status, or a cleared group, opens the family home
 * page keyed by group id. Both paths start screens from the application context and skip
 * navigation when the values they need are empty.
 */
package com.pelraria.busniess.im.layout.holder;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.busniess.family.bean.FamilyGroupBasicBean;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.family.callback.FamilyGroupLoadCallback;
import com.pelraria.launcher.ChatLauncher;

class FamilyGroupCallback implements FamilyGroupLoadCallback {

    final CustomActivitySecretaryHolder holder;
    final String groupId;
    final String groupName;

    FamilyGroupCallback(CustomActivitySecretaryHolder holder, String groupId, String groupName) {
        this.holder = holder;
        this.groupId = groupId;
        this.groupName = groupName;
    }


    @Override
    public void onGroupCleared() {
        // A cleared group goes to the home page, the same as a status other than "1"; an empty id
        // means nothing opens.
        if (!TextUtils.isEmpty(groupId)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_group_id", groupId);
            ActivityNavigator.start(AppGlobals.getContext(), FamilyHomePageActivity.class, bundle);
        }
    }

    @Override
    public void onGroupLoaded(FamilyGroupBasicBean basicBean) {
        if (TextUtils.equals("1", basicBean.getStatus())) {
            // The chat needs both id and name. If either is empty nothing opens, and there is no
            // fallback to the home page.
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
                ChatLauncher.openFamilyGroupChat(AppGlobals.getContext(), groupId, groupName);
            }
        } else {
            // The bundle key matches the one used in onGroupCleared, so both paths land on the
            // same home page.
            if (!TextUtils.isEmpty(groupId)) {
                Bundle bundle = new Bundle();
                bundle.putString("key_group_id", groupId);
                ActivityNavigator.start(AppGlobals.getContext(), FamilyHomePageActivity.class, bundle);
            }
        }
    }


}
