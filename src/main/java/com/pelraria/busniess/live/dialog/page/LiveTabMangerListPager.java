/*
 * Shows a live room's group administrators, with an item action that demotes one of them. setIds
 * stores the anchor id, room id and anchor code, then loads the full admin list through
 * ManagerLoadCallback, which appends to the shared userList. Demoting removes the row at once and
 * sends a role change to "Member". ManagerRemoveCallback broadcasts the result when the server
 * reports success.
 */
package com.pelraria.busniess.live.dialog.page;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.live.adapter.LiveAnchorManagerAdapter;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.account.im.AccountManager;
import com.pelraria.b.m.callbacks.LiveRequests;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LiveTabMangerListPager extends BasePager implements LiveAnchorManagerAdapter.ManagerActionListener {
    public static final String TAG = LiveTabMangerListPager.class.getName();
    private Context context;
    /**
     * A plain RecyclerView: this tab has no load-more or paging cursor.
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    LiveAnchorManagerAdapter adapter;
    protected RecycleEmptyView emptyView;
    List<LiveUserInfoBean> userList = new ArrayList();
    private String liveId;
    private String anchorId;
    private String anchorCode;

    public LiveTabMangerListPager(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.pager_manager_list, this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveAnchorManagerAdapter(context, userList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        adapter.setType(TAG);
        emptyView.setEmptyText(R.string.live_str_empty_manager);
        int emptyImageSize = (int) getResources().getDimension(R.dimen.live_dialog_empty_size);
        emptyView.setEmptyImageSize(emptyImageSize, emptyImageSize);
    }

    @Override
    public void onAction(LiveUserInfoBean bean) {
        userList.remove(bean);
        adapter.notifyDataSetChanged();
        // This only turns the empty view on. When rows remain, the view is already hidden from the
        // last load.
        if (userList.size() == 0) {
            emptyView.setVisibility(VISIBLE);
        }
        // Arguments in order: the room id, the removed user's invite code, the new role, the
        // anchor code, the current account's invite code and the anchor id. liveId, anchorCode and
        // anchorId stay null until setIds has run.
        LiveRequests.setGroupAdmin(liveId, bean.getInviteCode(), "Member"
                , anchorCode, AccountManager.getInstance(context).getInviteCode(), anchorId, new ManagerRemoveCallback(this, bean));
    }

    /**
     * The argument order differs from the other tabs: the anchor id comes first, then the room id,
     * then the anchor code.
     */
    public void setIds(String anchorId, String liveId, String anchorCode) {
        this.anchorId = anchorId;
        this.liveId = liveId;
        this.anchorCode = anchorCode;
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
     * Each call appends the fetched admins to userList without clearing it first.
     */
    public void initPageId() {
        LiveRequests.fetchGroupAdmin(liveId, new ManagerLoadCallback(this));
    }
}
