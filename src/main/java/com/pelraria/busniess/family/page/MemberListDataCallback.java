/*
 * Merges one page of grouped member data into the member pager's flat list and its map of groups,
 * and updates the recycler's paging state and the empty view.
 */
package com.pelraria.busniess.family.page;

import android.view.View;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.family.callback.FamilyMemberMapCallback;

import java.util.List;
import java.util.Map;

class MemberListDataCallback implements FamilyMemberMapCallback {

    final FamilyCenterMemberPager pager;
    final boolean reset;

    MemberListDataCallback(FamilyCenterMemberPager pager, boolean reset) {
        this.pager = pager;
        this.reset = reset;
    }

    @Override
    public void onMemberMapLoaded(boolean success, Map<String, List<FamilyMemberInfo>> grouped, String cursor) {
        // Stays true unless this page adds members, so a failed or empty page ends paging.
        boolean noMore = true;
        if (success) {
            pager.cursor = cursor;
            // Clearing happens only on a refresh, before merging, so load-more pages append to
            // what is there.
            if (reset) {
                pager.members.clear();
                pager.groupedMembers.clear();
            }
            List<FamilyMemberInfo> merged = pager.mergeMembers(grouped);
            if (merged.size() > 0) {
                for (Map.Entry<String, List<FamilyMemberInfo>> entry : grouped.entrySet()) {
                    String key = entry.getKey();
                    List<FamilyMemberInfo> value = entry.getValue();
                    // Lists for groups already present are extended; new groups store the incoming
                    // list itself in the map.
                    List<FamilyMemberInfo> existing = pager.groupedMembers.get(key);
                    if (existing != null) {
                        existing.addAll(value);
                    } else {
                        pager.groupedMembers.put(key, value);
                    }
                }
                pager.members.addAll(merged);
                pager.adapter.setContributeType(pager.roleCode);
                pager.recyclerView.loadMoreComplete();
                noMore = false;
            }
            // Runs on every successful result, even an empty one, so cleared data on a refresh is
            // reflected.
            pager.adapter.notifyDataSetChanged();
        }
        if (reset) {
            pager.recyclerView.refreshComplete();
        }
        pager.recyclerView.setNoMore(noMore);
        // Decided from the total member count rather than this page, so a failed load-more over
        // existing members keeps the list visible.
        if (pager.members.size() <= 0) {
            pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            pager.emptyView.setVisibility(View.GONE);
        }
    }
}
