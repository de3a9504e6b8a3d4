/*
 * Black-list screen for a family group that lists members in a paged recycler view and shows an
 * empty view when there are none. The members list is shared with the adapter. Loading goes
 * through loadMembers, which sends the group id and the lastId cursor, with a callback told
 * whether this load resets the list. Item actions and refresh or load-more events go to callbacks
 * that receive this activity.
 */
package com.pelraria.busniess.family.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.family.adapter.FamilyChatBlackListAdapter;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.family.api.FamilyApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyChatBlackListActivity extends BaseActivity {
    private TitleBar titleBar;
    XRecyclerView recyclerView;
    private RecycleEmptyView emptyView;
    FamilyChatBlackListAdapter adapter;
    private LinearLayoutManager layoutManager;

    String groupId;

    /**
     * The same instance is given to the adapter, so changes here appear once the adapter is
     * notified.
     */
    List<FamilyMemberInfo> members = new ArrayList<>();

    /**
     * Paging cursor sent with each request; a reset replaces it before the request is made.
     */
    String lastId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_chat_black_list);
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FamilyChatBlackListAdapter(this, members);
        recyclerView.setAdapter(adapter);


        titleBar.setTitelText(getString(R.string.setting_black_list));
        titleBar.setBottomDividerVisible(true);
        emptyView.setEmptyText("暂无人被拉黑");
    }


    private void initListeners() {
        titleBar.setLeftBtnOnClickListener(new FamilyChatBlackListBackListener(this));
        adapter.setListener(new BlackListItemCallback(this));
        recyclerView.setLoadingListener(new BlackListLoadCallback(this));

    }

    private void initData() {
        groupId = getIntent().getStringExtra("family_group_id");
        loadMembers(true);


    }


    final void updateEmptyView() {
        // With no members, the load-more footer is also completed, so an empty result does not
        // leave it spinning.
        if (members.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.loadMoreComplete();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With reset true, loading restarts from the replaced cursor; with reset false, lastId is sent
     * as it stands to continue paging.
     */
    final void loadMembers(boolean reset) {
        if (reset) {
            lastId = "";
        }
        FamilyApi.requestGroupPage(groupId, lastId, new MemberListCallback(this, reset));
    }


}
