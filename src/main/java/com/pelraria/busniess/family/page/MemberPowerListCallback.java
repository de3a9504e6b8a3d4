/*
 * Decides what a member tap opens once that member's available powers are loaded: a power dialog,
 * the profile, or an error toast.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.family.bean.FamilyPowerBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyPowerCallback;
import com.xyz.qingtian.R;

import java.util.List;

class MemberPowerListCallback implements FamilyPowerCallback {

    final FamilyCenterMemberPager pager;
    final FamilyMemberInfo member;

    MemberPowerListCallback(FamilyCenterMemberPager pager, FamilyMemberInfo member) {
        this.pager = pager;
        this.member = member;
    }

    @Override
    public void onPowersLoaded(boolean success, List<FamilyPowerBean> powers) {
        if (success) {
            // a single "7" power means only the profile can be opened
            if (powers.size() > 1
                    || (powers.size() == 1 && !TextUtils.equals("7", powers.get(0).getCode()))) {
                pager.showPowerDialog(member, powers);
            } else if (powers.size() == 1) {
                pager.openUserDetail(member.getAccid());
            }
        } else {
            // Failure shows a network error toast and opens nothing.
            UserErrorToaster.showErrorToast(R.string.bad_net_work);
        }
    }
}
