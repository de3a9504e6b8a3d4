/*
 * Handles a tap on a row of FamilyTouristPager. When the family info reports the user as joined,
 * the tapped member is sent out as a TaggedValue event with code 101 and a FamilyMemberActivity on
 * top of the stack is finished. Otherwise the pager loads that member's powers.
 */
package com.pelraria.busniess.family.page;

import android.app.Activity;

import com.pelraria.busniess.family.activity.FamilyMemberActivity;
import com.pelraria.busniess.family.adapter.FamilyMemberAdapter;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;

class FamilyTouristClickListener implements FamilyMemberAdapter.MemberClickListener {
    final FamilyTouristPager pager;

    FamilyTouristClickListener(FamilyTouristPager pager) {
        this.pager = pager;
    }

    @Override
    public void onMemberClick(int position) {
        if (pager.familyInfo.isJoined()) {
            // position indexes the pager's members list directly, which is the same list the
            // adapter draws, so the two stay in the same order.
            FamilyMemberInfo info = pager.members.get(position);
            TaggedValue taggedValue = new TaggedValue();
            taggedValue.setCode(101);
            taggedValue.setTag(info);
            EventDispatcher.getInstance().dispatchEvent(taggedValue);
            Activity activity = ActivityStack.top();
            if (activity instanceof FamilyMemberActivity) {
                activity.finish();
            }
        } else {
            pager.loadMemberPower(position);
        }
    }
}
