/*
 * Pushes a fetched group list into ShareAppGroupPager. It swaps the adapter's data, notifies, ends
 * the pull-to-refresh, and shows the empty view only when the list has no items.
 */
package com.pelraria.busniess.live.shareapp.page;

import android.view.View;

import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.callback.CompleteCallback;

import java.util.List;

/**
 * 更新数据显示
 */
class GroupChatRoomsCallback implements CompleteCallback<List<GroupChatRoomInfo>> {

    final ShareAppGroupPager pager;

    GroupChatRoomsCallback(ShareAppGroupPager pager) {
        this.pager = pager;
    }

    @Override
    public void onComplete(List<GroupChatRoomInfo> list) {
        pager.adapter.setGroups(list);
        pager.adapter.notifyDataSetChanged();
        pager.recyclerView.refreshComplete();
        pager.emptyView.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
