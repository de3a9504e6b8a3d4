/*
 * Lists the user's close friends page by page in a pull-to-refresh list, with picks handled by
 * LoopPickListener. loadUsers asks FriendsApi for the current page. The package-visible helpers
 * then advance the page, turn load-more off, or end the loading indicators and toggle the empty
 * view from the size of users.
 */
package com.pelraria.busniess.lovestory.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.busniess.lovestory.adapter.LoveStorySelectAdapter;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LoveStorySelectActivity extends BaseActivity {

    private TitleBar titleBar;
    private XRecyclerView recyclerView;
    private RecycleEmptyView emptyView;

    private LinearLayoutManager layoutManager;
    LoveStorySelectAdapter adapter;
    List<CloseFriendBean> users = new ArrayList<>();
    /**
     * Pages start at 1 and are sent to the server as a decimal string.
     */
    int page = 1;

    /**
     * 加载亲密用户列表
     */
    final void loadUsers(boolean fromRefresh) {
        // A refresh restarts from page 1; a load-more keeps the current page, which only
        // advancePage moves forward.
        if (fromRefresh) {
            this.page = 1;
        }

        FriendsApi.queryFriendPage(this.page + "", new CloseFriendsCallback(this));
    }

    /**
     * 加载完毕后更新UI
     */
    final void onDataLoaded() {
        // Both indicators are ended because the caller may have been either a refresh or a
        // load-more.
        this.recyclerView.loadMoreComplete();
        this.recyclerView.refreshComplete();
        // The empty view shows only when no users are loaded.
        this.emptyView.setVisibility(this.users.size() > 0 ? View.GONE : View.VISIBLE);
    }

    final void advancePage() {
        // Re-enabling load-more here undoes an earlier disableLoadMore.
        this.recyclerView.setLoadingMoreEnabled(true);
        this.page++;
    }

    private void initListeners() {
        // The listener is set before refresh() so the first load has a listener to reach.
        this.recyclerView.setLoadingListener(new RefreshLoadListener(this));
        this.recyclerView.refresh();
    }

    private void initViews() {
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        this.emptyView = (RecycleEmptyView) findViewById(R.id.empty_view);
        this.emptyView.setEmptyText("未搜索到相关用户");
        this.titleBar.setTitelText("选择对象");
        this.titleBar.setLeftBtnOnClickListener(new TitleBarBackListener(this));
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new LoveStorySelectAdapter(this, this.users, new LoopPickListener(this));
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * 取消加载更多操作
     */
    final void disableLoadMore() {
        this.recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_story_search);
        initViews();
        initListeners();
    }
}
