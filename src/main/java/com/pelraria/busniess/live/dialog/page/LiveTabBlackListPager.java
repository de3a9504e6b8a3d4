/*
 * Shows a live room's black list, with an item action that removes a user from it. setIds stores
 * the room and anchor ids and starts the load by anchor id, and BlackListLoadCallback appends the
 * result to the shared userList. Paging and pull-to-refresh are both off, so one request fills the
 * list. Removing a user updates the list locally first, then sends the change to the server
 * together with liveId.
 */
package com.pelraria.busniess.live.dialog.page;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.live.adapter.LiveAnchorManagerAdapter;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.b.m.callbacks.LiveRequests;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LiveTabBlackListPager extends BasePager implements LiveAnchorManagerAdapter.ManagerActionListener {
    public static final String TAG = LiveTabBlackListPager.class.getName();
    private Context context;
    private XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    LiveAnchorManagerAdapter adapter;
    protected RecycleEmptyView emptyView;
    List<LiveUserInfoBean> userList = new ArrayList();
    private String liveId;
    private String anchorId;

    public LiveTabBlackListPager(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.pager_common_list, this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveAnchorManagerAdapter(context, userList);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter.setListener(this);
        // The class name is the type tag handed to the shared LiveAnchorManagerAdapter; the
        // forbidden and manager tabs pass their own class names.
        adapter.setType(TAG);
        emptyView.setEmptyText(R.string.live_str_empty_black_user);
        int emptyImageSize = (int) getResources().getDimension(R.dimen.live_dialog_empty_size);
        emptyView.setEmptyImageSize(emptyImageSize, emptyImageSize);
    }

    @Override
    public void onAction(LiveUserInfoBean bean) {
        // The row is removed before the server call, so it disappears without waiting for the
        // response.
        userList.remove(bean);
        adapter.notifyDataSetChanged();
        updateEmptyView();
        // "2" is the power value sent along with the account id and liveId. liveId stays null
        // until setIds has run.
        LiveRequests.setUserPower(bean.getAccid(), liveId, "2", new RemoveBlackCallback(this));
    }

    /**
     * Shared with BlackListLoadCallback so both paths apply the same rule: the empty view is
     * visible only when userList has no entries.
     */
    final void updateEmptyView() {
        if (userList.size() == 0) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * Loading starts here, because initPageId runs as soon as the ids are stored.
     */
    public void setIds(String liveId, String anchorId) {
        this.liveId = liveId;
        this.anchorId = anchorId;
        initPageId();
    }

    @Override
    public void setLoadedFalse(boolean isFromCache) {
        super.setLoadedFalse(isFromCache);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
    }

    @Override
    public void setLoadedTrue(boolean isOtherClick) {
        super.setLoadedTrue(isOtherClick);
    }

    /**
     * Requests the black list by anchorId alone. Each call appends its result to the current list
     * rather than replacing it.
     */
    public void initPageId() {
        LiveRequests.loadBlackList(anchorId, new BlackListLoadCallback(this));
    }
}
