/*
 * Decides what to show once a member's available powers are loaded. A failed load shows a
 * network-error toast and an empty list shows nothing. A list whose only power is code "7" opens
 * the profile directly, and any other list opens the power dialog.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.family.bean.FamilyPowerBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyPowerCallback;
import com.xyz.qingtian.R;

import java.util.List;

class FamilyMemberPowerListener implements FamilyPowerCallback {
    final FamilyMemberPager pager;
    final FamilyMemberInfo info;

    FamilyMemberPowerListener(FamilyMemberPager pager, FamilyMemberInfo info) {
        this.pager = pager;
        this.info = info;
    }

    @Override
    public void onPowersLoaded(boolean success, List<FamilyPowerBean> powerBeans) {
        if (success) {
            // Example: a single power with code "5" skips the profile shortcut and still opens the
            // dialog, while zero powers returns without any feedback.
            if (powerBeans.size() <= 1) {
                if (powerBeans.size() != 1) {
                    return;
                }
                if (TextUtils.equals("7", powerBeans.get(0).getCode())) {//长度为1 且只有个人主页
                    pager.openUserDetail(info.getAccid());
                    return;
                }
            }
            pager.showPowerDialog(info, powerBeans);
        } else {
            UserErrorToaster.showErrorToast(R.string.bad_net_work);
        }
    }
}
