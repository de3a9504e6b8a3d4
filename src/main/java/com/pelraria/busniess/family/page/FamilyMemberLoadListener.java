/*
 * Applies one page of a member search to FamilyMemberPager. On success it stores the next cursor,
 * clears old data on a refresh, appends the members flattened by parseMembers and redraws the
 * list. It then always settles the refresh, no-more and empty states.
 */
package com.pelraria.busniess.family.page;

import android.view.View;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.family.callback.FamilyMemberMapCallback;

import java.util.List;
import java.util.Map;

class FamilyMemberLoadListener implements FamilyMemberMapCallback {
    final FamilyMemberPager pager;
    final boolean isRefresh;

    FamilyMemberLoadListener(FamilyMemberPager pager, boolean isRefresh) {
        this.pager = pager;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onMemberMapLoaded(boolean success, Map<String, List<FamilyMemberInfo>> memberMap, String cursor) {
        // noMore stays true unless a successful page added at least one member, so a failed or
        // empty page marks the list as having no more to load.
        boolean noMore = true;
        if (success) {
            pager.cursor = cursor;
            if (isRefresh) {
                pager.members.clear();
                pager.memberMap.clear();
            }
            List<FamilyMemberInfo> list = pager.parseMembers(memberMap);
            if (list.size() > 0) {
                pager.memberMap.putAll(memberMap);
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
        // The empty view reflects the whole accumulated list, so an empty later page keeps the
        // earlier rows visible.
        if (pager.members.size() <= 0) {
            pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            pager.emptyView.setVisibility(View.GONE);
        }
    }
}
