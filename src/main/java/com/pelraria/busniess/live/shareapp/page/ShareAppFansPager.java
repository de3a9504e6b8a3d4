/*
 * Fills ShareAppBasePager's paging with a list loaded through FriendsApi.fetchFriendPage, ten
 * items per page. initPageId, called from the base constructor, inflates the common list layout
 * and attaches a vertical layout manager and a ShareAppAdapter over a fresh dataList. The
 * loaded-state overrides only delegate to the parent.
 */
package com.pelraria.busniess.live.shareapp.page;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.im.pager.GroupMemberPager;
import com.pelraria.busniess.live.shareapp.adapter.ShareAppAdapter;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;

public class ShareAppFansPager extends ShareAppBasePager{

    /**
     * Holds the canonical name of GroupMemberPager, like the base class constant.
     */
    public static final String pagerClassName2 = GroupMemberPager.class.getCanonicalName();

    public ShareAppFansPager(Context context) {
        super(context);
    }

    @Override
    public void setLoadedFalse(boolean needRefresh) {
        super.setLoadedFalse(needRefresh);
    }

    @Override
    public void clearLoaded() {
    super.clearLoaded();

    }

    @Override
    public void setLoadedTrue(boolean needRefresh) {
        super.setLoadedTrue(needRefresh);
    }

    @Override
    protected void initPageId() {
        // context is already set here because the base constructor assigns it before calling
        // initPageId.
        inflate(context, R.layout.pager_common_list, this);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dataList = new ArrayList<>();
        adapter = new ShareAppAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        FriendsApi.fetchFriendPage(pageIndex, 10, this);
    }

}
