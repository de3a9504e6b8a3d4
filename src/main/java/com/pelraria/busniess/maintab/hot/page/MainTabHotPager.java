/*
 * Shows the hot user list in a pull-to-refresh list: refreshData resets the paging cursor and
 * requests page 1, load-more requests the next page with the stored cursor, and onSuccess or
 * onFailure receive each reply. The cursor is page, scrollId, callback and respBatchId, and only a
 * reply with rows advances it. isRefreshing tells the reply handlers whether to close the refresh
 * header or the load-more footer. The entity list is shared with the adapter and the scroll
 * listener, so it is changed in place. The page observes the event dispatcher from construction
 * until clearLoaded.
 */
package com.pelraria.busniess.maintab.hot.page;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.maintab.hot.adapter.MainHotPageAdapter;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.blinddate.callback.LoadStateListener;
import com.pelraria.blinddate.callback.RefreshListener;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.b.r.callback.TextCallback;
import com.pelraria.b.r.request.UserListApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * 热门
 */

public class MainTabHotPager extends BasePager implements Observer, TextCallback {

    XRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private MainHotPageAdapter adapter;
    private Activity activity;
    boolean isRefreshing;
    /**
     * Time of the last full refresh in milliseconds; load-more does not change it.
     */
    private long lastRequestTime = 0;
    /**
     * Makes the first setLoadedTrue only clear this flag, since the constructor has already loaded
     * data.
     */
    private boolean firstResume = true;
    int page = 1;
    String scrollId="";
    String callback="";
    String respBatchId="";

    protected RecycleEmptyView emptyView;

    private boolean needsRefresh;
    private boolean isFirstLoad = true;
    /**
     * Same list object the adapter reads; assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<UserInfoEntity> entities = new ArrayList<>();

    RefreshListener refreshCallback;
    LoadStateListener changeCallback;

    public MainTabHotPager(FragmentActivity context) {
        super(context);
        init(context);
    }

    private void init(FragmentActivity context) {
        activity = context;
        FrameLayout.inflate(context, R.layout.main_tab_hot_pager, this);
        initViews();
        EventDispatcher.getInstance().addObserver(this);
        refreshData();
    }
    private void addLayoutListener() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new HotLayoutListener(this));
    }
    /**
     * 初始化控件
     */
    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MainHotPageAdapter(activity, entities);
        recyclerView.setAdapter(adapter);

        // 参数设置
        recyclerView.setLoadingListener(new HotLoadingListener(this));

        recyclerView.setOnScrollListener(new HotScrollListener(this));
    }


    /**
     * Package-visible so the loading listener can call it. Resetting page to 1 makes the next
     * reply replace the list instead of appending to it.
     */
    final void refreshData() {
        isRefreshing = true;
        lastRequestTime = System.currentTimeMillis();
        page = 1;
        scrollId="";
        callback="";
        respBatchId="";
        UserListApi.requestPage(page,scrollId,callback,respBatchId, this);
    }

    private void completeRefresh() {
        recyclerView.refreshComplete();
    }

    @Override
    public void setLoadedFalse(boolean isPageClick) {
        super.setLoadedFalse(isPageClick);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void setLoadedTrue(boolean isPageClick) {
        super.setLoadedTrue(isPageClick);
        if (!firstResume) {
            // Example: if the interval is 60000 ms and the last refresh was 70000 ms ago, the list
            // is asked to refresh; load-more requests do not count as refreshes.
            long currentTime = System.currentTimeMillis();
            //超过刷新间隔后重进刷新
            if (currentTime - lastRequestTime >= PollingConfig.getMainStreamRefreshTime()) {
                onPageHide();
            }
        } else {
            firstResume = false;
        }
    }


    @Override
    public void onSuccess(String s) {
        boolean isEnd = true;
        try {
            // Any parse error lands in the catch, which leaves isEnd false so load-more stays
            // enabled for a retry.
            JSONObject object=new JSONObject(s);
            String list=object.optString("list");
            if (!TextUtils.isEmpty(list)) {
                Gson gson = new Gson();
                List<UserInfoEntity> newEntities = gson.fromJson(list, new UserInfoListToken(this).getType());
                if (newEntities != null && newEntities.size() > 0) {

                    //respbatchid
                    String respbatchid= object.optString("respbatchid");
                    for(int i = 0; i<newEntities.size() ; i++){
                        UserInfoEntity userInfoEntity= newEntities.get(i);
                        userInfoEntity.setRespbatchid(respbatchid);
                        // Each new row carries the reply's batch id. The main_city key makes the
                        // adapter's attach and detach reach the same logger that the scroll and
                        // layout listeners upload.
                        userInfoEntity.setPointIdType("main_city");
                    }

                    // Page 1 replaces the old rows; a missing or empty list leaves them in place
                    // because this branch is skipped.
                    if (page == 1) {
                        entities.clear();
                    }

                    entities.addAll(newEntities);
                    scrollId=object.optString("scrollId");
                    callback=object.optString("callback");
                    respBatchId=respbatchid;
                    isEnd = false;
                    // The cursor only advances here, so a reply without rows keeps it and leaves
                    // isEnd true.
                    page++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isEnd = false;
        }


        if (isRefreshing) {
            completeRefresh();
        } else {
            initPageId();
        }
        // With no rows at all, the empty view is shown; otherwise the footer learns whether more
        // pages exist.
        if (entities.size() == 0) {
            emptyView.setVisibility(VISIBLE);
        } else {
            recyclerView.setNoMore(isEnd);
            emptyView.setVisibility(GONE);
        }

        // Added before the notify so that the layout pass it causes triggers one exposure upload.
        addLayoutListener();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onPageHide() {
        recyclerView.refresh();
    }

    protected void initPageId() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onFailure(String s) {
        if (isRefreshing) {
            completeRefresh();
        } else {
            initPageId();
        }
        // A "-5" failure after page 1 marks the list as having no more items and skips the error
        // toast.
        if (TextUtils.equals("-5", s) && page!=1) {
            recyclerView.setNoMore(true);
            return;
        }
        UserErrorToaster.showErrorMessage("网络开小差,请稍后重试");
    }

    public void setChangeCallback(LoadStateListener callback) {
        changeCallback = callback;
    }

    public void setRefreshCallback(RefreshListener refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Handles dispatcher events that carry a TaggedValue: code 2 reloads, code 27 redraws the
        // rows, and code 48 only sets a flag; other codes and payloads are ignored.
        if (arg instanceof TaggedValue) {
            switch (((TaggedValue) arg).getCode()) {
                case 48:
                    needsRefresh = true;
                    break;
                case 2:
                    refreshData();
                    break;
                case 27:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
