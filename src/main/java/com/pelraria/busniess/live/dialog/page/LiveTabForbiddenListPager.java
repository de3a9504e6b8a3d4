/*
 * Shows the muted users of a live room, paged by a server cursor, with an item action that lifts a
 * user's mute. setIds stores the room id and a type value, then loads the first page.
 * ForbiddenLoadingListener loads each further page through initPageId, and ForbiddenLoadCallback
 * appends the results, updates pageStr and toggles load-more. The package-private fields are the
 * ones those callbacks write.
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

public class LiveTabForbiddenListPager extends BasePager implements LiveAnchorManagerAdapter.ManagerActionListener {
    public static final String TAG = LiveTabForbiddenListPager.class.getName();
    private Context context;
    XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    LiveAnchorManagerAdapter adapter;
    protected RecycleEmptyView emptyView;
    List<LiveUserInfoBean> userList = new ArrayList();
    /**
     * Next-page cursor written by ForbiddenLoadCallback. It is null before the first response, so
     * the first request carries no cursor.
     */
    String pageStr;
    private String liveId;
    private String type;

    public LiveTabForbiddenListPager(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.pager_forbidden_list, this);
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
        // Load-more starts enabled; ForbiddenLoadCallback turns it off when a page comes back
        // empty.
        recyclerView.setLoadingListener(new ForbiddenLoadingListener(this));
        recyclerView.setPullRefreshEnabled(false);

        adapter.setListener(this);
        adapter.setType(TAG);
        emptyView.setEmptyText(R.string.live_str_empty_forbidden);
        int emptyImageSize = (int) getResources().getDimension(R.dimen.live_dialog_empty_size);
        emptyView.setEmptyImageSize(emptyImageSize, emptyImageSize);
    }

    @Override
    public void onAction(LiveUserInfoBean bean) {
        // The row is removed locally before the request. UnforbidCallback then either broadcasts
        // success or shows an error toast.
        userList.remove(bean);
        adapter.notifyDataSetChanged();
        // This only turns the empty view on. When rows remain, the view is already GONE from the
        // last load.
        if (userList.size() == 0) {
            emptyView.setVisibility(VISIBLE);
        }

        LiveRequests.cancelForbiddenUser(liveId, bean.getAccid(), type, new UnforbidCallback(this, bean));
    }

    /**
     * The second argument is stored as type and passed to both the list request and the unmute
     * request.
     */
    public void setIds(String liveId, String id) {
        this.liveId = liveId;
        this.type = id;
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

    public void initPageId() {
        LiveRequests.listForbiddenUser(liveId, pageStr, type, new ForbiddenLoadCallback(this));
    }
}
