/*
 * Receives the family power list loaded for a tapped member and decides what to show. On failure
 * it shows a network error toast. An empty list does nothing. A single power with code "7" opens
 * the user's detail, and any other result opens the power dialog with the full list.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyPowerBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyPowerCallback;
import com.xyz.qingtian.R;

import java.util.List;

class GroupFamilyPowerCallback2 implements FamilyPowerCallback {

    final String accId;
    final String userId;
    final String nickName;
    final GroupFamilyTopUserListener listener;

    GroupFamilyPowerCallback2(GroupFamilyTopUserListener groupFamilyTopUserListener, String accId, String userId, String nickName) {
        this.listener = groupFamilyTopUserListener;
        this.accId = accId;
        this.userId = userId;
        this.nickName = nickName;
    }

    @Override // com.pelraria.family.callback.FamilyPowerCallback
    public void onPowersLoaded(boolean success, List<FamilyPowerBean> list) {
        if (success) {
            // Example: one item with code "7" opens the detail page; one item with another code,
            // or a list of two or more, reaches showPowerDialog; zero items return silently.
            if (list.size() <= 1) {
                if (list.size() != 1) {
                    return;
                }
                if (TextUtils.equals("7", list.get(0).getCode())) {
                    this.listener.activity.openUserDetail(this.accId, false);
                    return;
                }
            }
            this.listener.activity.showPowerDialog(this.accId, this.userId, this.nickName, list);
            return;
        }
        UserErrorToaster.showErrorToast(R.string.bad_net_work);
    }
}
