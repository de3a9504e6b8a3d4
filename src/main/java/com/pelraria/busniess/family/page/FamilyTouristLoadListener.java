/*
 * Merges one page of member search results into FamilyTouristPager. On success it saves the next
 * cursor, clears the list on a refresh, appends members in role order from parseMembers and
 * redraws. Afterwards it ends the refresh, sets the no-more flag and toggles the empty view.
 */
package com.pelraria.busniess.family.page;

import android.view.View;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.family.callback.FamilyMemberMapCallback;

import java.util.List;
import java.util.Map;

class FamilyTouristLoadListener implements FamilyMemberMapCallback {

    final FamilyTouristPager pager;
    final boolean isRefresh;

    FamilyTouristLoadListener(FamilyTouristPager pager, boolean isRefresh) {
        this.pager = pager;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onMemberMapLoaded(boolean success, Map<String, List<FamilyMemberInfo>> memberMap, String cursor) {
        // noMore stays true unless this page added at least one member, so a failed or empty page
        // stops further load-more.
        boolean noMore = true;
        if (success) {
            pager.cursor = cursor;
            if (isRefresh) {
                pager.members.clear();
            }
            List<FamilyMemberInfo> list = pager.parseMembers(memberMap);
            if (list.size() > 0) {
                pager.members.addAll(list);
                pager.memberAdapter.setRankType(pager.pageType);
                pager.recyclerView.loadMoreComplete();
                noMore = false;
            }
            pager.memberAdapter.notifyDataSetChanged();
        }
        if (isRefresh) {
            pager.recyclerView.refreshComplete();
        }
        pager.recyclerView.setNoMore(noMore);
        if (pager.members.size() <= 0) {
            pager.emptyView.setVisibility(View.VISIBLE);
            // With no members at all, load-more is also marked complete so its footer stops
            // loading.
            pager.recyclerView.loadMoreComplete();
        } else {
            pager.emptyView.setVisibility(View.GONE);
        }
    }
}
