/*
 * Hosts the recommended-users list, a pull-to-refresh recycler whose pages come from UserListApi
 * with this pager as the text callback. Construction inflates the layout, wires the adapter, the
 * optional rewards header and the listeners, subscribes to EventDispatcher and requests page one.
 * Each non-empty response appends users, stores the scrollId, callback and batch-id cursor for the
 * next request and increments pageIndex. A first-page success also fetches banners, which come
 * back as a special row. The package's listener classes read and write pageIndex, isRefreshing,
 * the cursor fields, userList and the callbacks directly.
 */
package com.pelraria.busniess.maintab.recommoned;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerRequest;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.maintab.hot.adapter.MainHotPageAdapter;
import com.pelraria.busniess.maintab.view.NoviceRewardsHeader;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.b.q.recommend.NoviceRewardsManager;
import com.pelraria.blinddate.callback.LoadStateListener;
import com.pelraria.blinddate.callback.RefreshListener;
import com.pelraria.b.r.callback.TextCallback;
import com.pelraria.b.r.request.UserListApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class MainTabRecommendPager extends BasePager implements Observer, TextCallback {
    XRecyclerView recyclerView;
    private Activity activity;
    protected RecycleEmptyView emptyView;
    LinearLayoutManager layoutManager;
    private MainHotPageAdapter adapter;
    private NoviceRewardsHeader rewardsHeader;
    /**
     * Set on every first-page request; setLoadedTrue compares it with the polling refresh interval
     * to decide whether to reload.
     */
    private long lastRequestTime = 0;
    /**
     * Keeps the first setLoadedTrue call from triggering a reload, since the constructor has
     * already requested page one.
     */
    private boolean isFirstShow = true;
    LoadStateListener changeCallback;
    /**
     * Next page to request; while it is 1, a success replaces the list instead of appending to it.
     */
    int pageIndex = 1;
    /**
     * These three cursor strings are echoed back to UserListApi on the next request. loadFirstPage
     * clears them, and each non-empty response overwrites them.
     */
    String scrollId = "";
    String callback = "";
    String respBatchId = "";
    /**
     * True for a first-page request and false for load-more, so the response handlers end the
     * matching recycler animation.
     */
    boolean isRefreshing;
    RefreshListener refreshCallback;
    /**
     * The adapter is built over this same list, so edits here appear after notifyDataSetChanged.
     */
    List<UserInfoEntity> userList = new ArrayList();

    public MainTabRecommendPager(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        initView(fragmentActivity);
    }

    private void initView(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        FrameLayout.inflate(fragmentActivity, R.layout.main_tab_hot_pager, this);
        // Views and adapter must exist before loadFirstPage, because its response handlers use
        // recyclerView, emptyView and adapter.
        setupViews();
        // The matching deleteObserver call is in clearLoaded.
        EventDispatcher.getInstance().addObserver(this);
        loadFirstPage();
    }

    // Drops any existing banner row and, if banners arrived, puts a new one at the top.
    void addBannerEntity(List<BannerBean> list) {
        int i = 0;
        // Only the first row with tab type 2, the banner row, is removed; breaking right after the
        // removal means the shifted indices are never read.
        for (int i2 = 0; i2 < this.userList.size(); i2++) {
            if (this.userList.get(i2).getTabType() == 2) {
                this.userList.remove(i2);
                break;
            }
        }
        // An empty banner list leaves the feed without a banner row, but the adapter is still
        // refreshed.
        if (list.size() > 0) {
            UserInfoEntity userInfoEntity = new UserInfoEntity();
            userInfoEntity.setTabType(2);
            userInfoEntity.setOtherInfo(list);
            if (this.userList.size() < 0) {
                i = this.userList.size();
            }
            this.userList.add(i, userInfoEntity);
        }
        this.adapter.notifyDataSetChanged();
    }

    private void registerLayoutListener() {
        // A new one-shot listener is added after every response, and it removes itself after its
        // first layout callback.
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new RecommendLayoutListener(this));
    }

    private void setupViews() {
        this.recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        this.emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        this.layoutManager = new LinearLayoutManager(this.activity);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new MainHotPageAdapter(this.activity, this.userList);
        this.recyclerView.setAdapter(this.adapter);
        // The header is optional; when the manager returns null the list has none.
        this.rewardsHeader = NoviceRewardsManager.getInstance().getRewardsHeader();
        if (this.rewardsHeader != null) {
            this.recyclerView.addHeaderView(this.rewardsHeader);
        }
        this.recyclerView.setLoadingListener(new RecommendLoadingListener(this));
        this.recyclerView.setOnScrollListener(new RecommendScrollListener(this));
    }

    private void requestBanner() {
        BannerRequest.loadMidBanners(new RecommendBannerCallback(this));
    }

    final void loadFirstPage() {
        this.isRefreshing = true;
        this.lastRequestTime = System.currentTimeMillis();
        // Resetting to page one makes the response's pageIndex == 1 branch replace the list
        // instead of appending.
        this.pageIndex = 1;
        this.scrollId = "";
        this.callback = "";
        this.respBatchId = "";
        UserListApi.requestPage(this.pageIndex, this.scrollId, this.callback, this.respBatchId, this);
    }

    private void finishRefresh() {
        this.recyclerView.refreshComplete();
    }

    @Override
    public void setLoadedFalse(boolean refresh) {
        super.setLoadedFalse(refresh);
        this.adapter.startBanner();
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // Unsubscribing stops update() from reloading or redrawing after the pager is cleared.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void setLoadedTrue(boolean refresh) {
        super.setLoadedTrue(refresh);
        // From the second call on, a reload happens only once the interval has passed. For
        // example, with a 60000 ms interval and the last first-page request 90000 ms ago,
        // onPageHide asks the recycler to refresh.
        if (this.isFirstShow) {
            this.isFirstShow = false;
        } else if (System.currentTimeMillis() - this.lastRequestTime >= PollingConfig.getMainStreamRefreshTime()) {
            onPageHide();
        }
        this.adapter.stopBanner();
        NoviceRewardsManager.getInstance().trackHeaderExposure(false);
    }

    @Override
    public void onSuccess(String json) {
        boolean noMore;
        List list;
        try {
            JSONObject jSONObject = new JSONObject(json);
            String optString = jSONObject.optString("list");
            // A missing, null or empty list sets noMore to true.
            if (TextUtils.isEmpty(optString) || (list = (List) new Gson().fromJson(optString, new RecommendUserListType(this).getType())) == null || list.size() <= 0) {
                noMore = true;
            } else {
                String optString2 = jSONObject.optString("respbatchid");
                // Every new user is tagged with the response's batch id and the "main_hot" point
                // type before joining the list.
                for (int i = 0; i < list.size(); i++) {
                    UserInfoEntity userInfoEntity = (UserInfoEntity) list.get(i);
                    userInfoEntity.setRespbatchid(optString2);
                    userInfoEntity.setPointIdType("main_hot");
                }
                // Clearing also drops the old banner row; requestBanner's callback inserts a fresh
                // one.
                if (this.pageIndex == 1) {
                    this.userList.clear();
                    this.userList.addAll(list);
                    requestBanner();
                } else {
                    this.userList.addAll(list);
                }
                this.scrollId = jSONObject.optString("scrollId");
                this.callback = jSONObject.optString("callback");
                this.respBatchId = optString2;
                // Advanced only here, so an empty page leaves the next load-more asking for the
                // same page index.
                this.pageIndex++;
                noMore = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error leaves noMore false, so load-more stays enabled.
            noMore = false;
        }
        // This ends whichever animation the request started: the refresh for a first-page request,
        // load-more otherwise.
        if (this.isRefreshing) {
            finishRefresh();
        } else {
            initPageId();
        }
        // With no users the empty view is shown and noMore is not passed to the recycler.
        if (this.userList.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setNoMore(noMore);
            this.emptyView.setVisibility(View.GONE);
        }
        registerLayoutListener();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageHide() {
        this.recyclerView.refresh();
    }

    protected void initPageId() {
        this.recyclerView.loadMoreComplete();
    }

    @Override
    public void onFailure(String code) {
        if (this.isRefreshing) {
            finishRefresh();
        } else {
            initPageId();
        }
        // A "-5" code on a later page marks the list as finished without a toast. Any other code,
        // or any failure while pageIndex is still 1, shows an error toast.
        if (!TextUtils.equals("-5", code) || this.pageIndex == 1) {
            UserErrorToaster.showErrorMessage("网络开小差,请稍后重试");
        } else {
            this.recyclerView.setNoMore(true);
        }
    }

    public void setChangeCallback(LoadStateListener loadStateListener) {
        this.changeCallback = loadStateListener;
    }

    public void setRefreshCallback(RefreshListener refreshListener) {
        this.refreshCallback = refreshListener;
    }

    @Override
    public void update(Observable observable, Object obj) {
        if (obj instanceof TaggedValue) {
            // Code 2 reloads from page one and code 27 only redraws the current rows. Other codes
            // and objects that are not TaggedValue are ignored.
            switch (((TaggedValue) obj).getCode()) {
                case 2:
                    loadFirstPage();
                    return;
                case 27:
                    this.adapter.notifyDataSetChanged();
                    return;
                default:
                    return;
            }
        }
    }
}
