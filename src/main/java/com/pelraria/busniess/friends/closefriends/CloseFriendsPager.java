/*
 * Close-friends list screen: it inflates a pull-to-refresh list and pages through friends from
 * FriendsApi. A refresh or load-more gesture reaches loadData through CloseFriendsRefreshListener,
 * and that method requests the current page. CloseFriendsDataCallback then fills beans and calls
 * nextPage or disableLoadMore, and finally updateEmptyView. The beans list is given to the adapter
 * once and is then changed in place by the callback.
 */
package com.pelraria.busniess.friends.closefriends;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.friends.adapter.CloseFriendAdapter;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲密好友Pager
 */
public class CloseFriendsPager extends BasePager {

    private Activity activity;
    CloseFriendAdapter adapter;
    private XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * This is the same instance handed to the adapter in initViews; the callback only clears it
     * and appends to it.
     */
    List<CloseFriendBean> beans = new ArrayList<>();
    /**
     * Next page to request, counting from 1. loadData(true) resets it to 1, and nextPage raises it
     * after each reply that reports more data.
     */
    int page = 1;
    private RecycleEmptyView emptyView;

    public CloseFriendsPager(FragmentActivity activity) {
        super(activity);
        inflateLayout(activity);
    }

    private void inflateLayout(FragmentActivity activity) {
        this.activity = activity;
        FrameLayout.inflate(activity, R.layout.friends_tab_friends_pager, this);
        initViews();
        initListeners();
    }

    final void loadData(boolean isReload) {
        int targetPage;
        // A refresh restarts at page 1 so the callback knows to clear the old rows. Example: after
        // pages 1 and 2 have loaded, page is 3; a pull to refresh then sends "1".
        if (isReload) {
            page = 1;
        }
        targetPage = page;

        // The page number is sent as a string, and each request gets its own callback bound to
        // this pager.
        FriendsApi.queryFriendPage(targetPage + "", new CloseFriendsDataCallback(this));
    }

    final void updateEmptyView() {
        // Both indicators are ended whichever request ran, because refresh and load-more share one
        // callback.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        emptyView.setVisibility(beans.size() > 0 ? GONE : VISIBLE);
    }

    final void nextPage() {
        // Turns load-more back on after an earlier disableLoadMore, so a refresh that finds more
        // data makes paging possible again.
        recyclerView.setLoadingMoreEnabled(true);
        page += 1;
    }

    private void initListeners() {
        recyclerView.setLoadingListener(new CloseFriendsRefreshListener(this));
        // Starts the first load through the listener's onRefresh, so the listener has to be set
        // before this call.
        recyclerView.refresh();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built on beans, so the callback's changes to that list show after
        // notifyDataSetChanged.
        adapter = new CloseFriendAdapter(activity, beans);
        recyclerView.setAdapter(adapter);

    }

    final void disableLoadMore() {
        recyclerView.setLoadingMoreEnabled(false);
    }
}
