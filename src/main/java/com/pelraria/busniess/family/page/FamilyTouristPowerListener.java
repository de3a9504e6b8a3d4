/*
 * Acts on the power list loaded for a tapped member of the tourist pager. A failed load shows a
 * bad-network toast and an empty list does nothing. A single code "7" power opens the profile
 * straight away, and anything else goes to the power dialog.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.family.bean.FamilyPowerBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyPowerCallback;
import com.xyz.qingtian.R;

import java.util.List;

class FamilyTouristPowerListener implements FamilyPowerCallback {
    final FamilyTouristPager pager;

    final FamilyMemberInfo info;

    FamilyTouristPowerListener(FamilyTouristPager pager, FamilyMemberInfo info) {
        this.pager = pager;
        this.info = info;
    }

    @Override
    public void onPowersLoaded(boolean success, List<FamilyPowerBean> beans) {
        if (success) {
            // Example: two powers always open the dialog, even if one of them is "7".
            if (beans.size() <= 1) {
                if (beans.size() != 1) {
                    return;
                }
                if (TextUtils.equals("7", beans.get(0).getCode())) {//长度为1 且只有个人主页
                    pager.openUserDetail(info.getAccid());
                    return;
                }
            }
            pager.showPowerDialog(info, beans);
        } else {
            UserErrorToaster.showErrorToast(R.string.bad_net_work);
        }
    }
}
