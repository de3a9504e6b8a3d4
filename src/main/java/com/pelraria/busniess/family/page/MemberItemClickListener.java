/*
 * Forwards a tap on a member row to the pager, which loads that member's details by list index.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.family.adapter.FamilyCenterMemberAdapter;

class MemberItemClickListener implements FamilyCenterMemberAdapter.OnMemberClickListener {

    final FamilyCenterMemberPager pager;

    MemberItemClickListener(FamilyCenterMemberPager pager) {
        this.pager = pager;
    }

    @Override
    public void onItemClick(int index) {
        pager.loadMemberInfo(index);
    }
}
