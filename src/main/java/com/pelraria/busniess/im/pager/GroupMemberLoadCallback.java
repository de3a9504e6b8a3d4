/*
 * Handles one page of group members fetched by GroupMemberPager.loadMembers, writing the result
 * straight into the pager's list, cursor, adapter and views. A refresh clears the list before
 * adding, a load-more appends; members already in the selected map are skipped either way. It then
 * ends the pull state and toggles the empty view by the final list size.
 */
package com.pelraria.busniess.im.pager;

import android.view.View;

import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.im.callback2.GroupMemberCallback;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;

import java.util.List;

class GroupMemberLoadCallback implements GroupMemberCallback {
    private final GroupMemberPager pager;
    private final boolean isRefresh;

    GroupMemberLoadCallback(GroupMemberPager pager, boolean isRefresh) {
        this.pager = pager;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onGroupMembers(boolean success, List<GroupMemberBean> members, String nextCursor) {
        boolean noData = true;
        if (success) {
            // The next load-more passes this cursor back to the fetch.
            pager.lastCursor = nextCursor;
            if (isRefresh) {
                TaggedValue taggedValue = new TaggedValue();
                taggedValue.setCode(73);
                EventDispatcher.getInstance().dispatchEvent(taggedValue);
                pager.members.clear();
            }
            if (members.size() > 0) {
                noData = false;
                for (GroupMemberBean newMember : members) {
                    if (!pager.selectedMembers.containsKey(newMember.getAccid())) {
                        pager.members.add(newMember);
                    }
                }
                pager.adapter.notifyDataSetChanged();
                pager.recyclerView.loadMoreComplete();
            }
        }
        // A failed or empty load-more page leaves noData true, which turns further load-more off;
        // a refresh only ends its spinner.
        if (isRefresh) {
            pager.recyclerView.refreshComplete();
        } else {
            pager.recyclerView.setNoMore(noData);
        }
        if (pager.members.size() <= 0) {
            pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            pager.emptyView.setVisibility(View.GONE);
        }
    }
}
