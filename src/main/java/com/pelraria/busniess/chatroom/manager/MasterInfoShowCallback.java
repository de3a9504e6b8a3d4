/*
 * Shows the guide view for the master in a successful reply, going through the static accessor
 * because showFindMasterGuide is private; a null master or a failed request shows nothing.
 */
package com.pelraria.busniess.chatroom.manager;

import android.app.Activity;

import com.pelraria.busniess.im.bean.UserMasterBean;

class MasterInfoShowCallback implements FindMasterManager.MasterInfoListener {
    final FindMasterManager manager;
    final Activity activity;

    MasterInfoShowCallback(FindMasterManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onMasterInfo(UserMasterBean userMasterBean) {
        UserMasterBean.MasterInfo master = userMasterBean.getMaster();
        if (master != null) {
            FindMasterManager.callShowFindMasterGuide(manager, activity, master);
        }
    }

    @Override
    public void onFailure() {

    }
}
