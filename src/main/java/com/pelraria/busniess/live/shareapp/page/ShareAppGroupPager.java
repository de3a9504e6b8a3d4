/*
 * Lists group chat rooms for sharing without paging. initView builds the list with load-more
 * disabled and a refresh listener, and a refresh reaches loadGroups, which fetches through
 * GroupApi.fetchFamilyBar. GroupChatRoomsCallback then writes the result into this pager's
 * adapter, recycler view and empty view.
 */
package com.pelraria.busniess.live.shareapp.page;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.busniess.live.shareapp.adapter.ShareAppChatRoomAdapter;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

public class ShareAppGroupPager extends BasePager {

    /**
     * Package-private so GroupChatRoomsCallback can update these three views after a fetch.
     */
    ShareAppChatRoomAdapter adapter;
    XRecyclerView recyclerView;
    RecycleEmptyView emptyView;
    public ShareAppGroupPager(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.share_app_group_item, this);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        adapter = new ShareAppChatRoomAdapter();
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        // The listener is registered before refresh() is called; loadGroups is reached only
        // through GroupPagerRefreshListener.onRefresh.
        recyclerView.setLoadingListener(new GroupPagerRefreshListener(this));
        recyclerView.refresh();

    }

    final void loadGroups() {
        GroupApi.fetchFamilyBar(new GroupChatRoomsCallback(this));
    }

}
