/*
 * Shows the city tab feed: requestFirstPage resets the paging cursors and asks FeedRequest for
 * page 1, and the pager itself receives the reply as a DataCallback. onSuccess tags each item,
 * replaces or extends dataList, advances pageNum and the cursors, then ends the refresh or
 * load-more indicator and updates the empty view and adapter. As an Observer it reloads on event
 * code 2 and redraws on code 27.
 */
package com.pelraria.busniess.maintab.city.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.b.r.callback.DataCallback;
import com.pelraria.b.r.request.FeedRequest;
import com.pelraria.blinddate.callback.RefreshListener;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.maintab.hot.adapter.MainHotPageAdapter;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.business.common.toast.ToastUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class MainTabCityPager extends BasePager implements Observer, DataCallback {
    private MainHotPageAdapter adapter;
    private RefreshListener refreshCallback;
    private boolean visible;
    /**
     * Next page to request; when it is 1, a successful non-empty reply replaces dataList instead
     * of appending.
     */
    private int pageNum;
    /**
     * Time of the last first-page request in milliseconds; 0 until then, so the first
     * setLoadedTrue sees the whole epoch as elapsed.
     */
    private long lastRefreshTime;
    /**
     * Paging cursors copied from each non-empty reply and cleared to empty strings by
     * requestFirstPage.
     */
    private String callback, respBatchId, scrollId;
    private List<UserInfoEntity> dataList;
    protected RecycleEmptyView emptyView;
    XRecyclerView recyclerView;
    /**
     * Set by requestFirstPage; selects whether replies end the pull-to-refresh or the load-more
     * indicator.
     */
    private boolean isRefresh;

    protected MainTabCityPager() {
        super(null);
    }

    public void setRefreshCallback(RefreshListener refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void setLoadedFalse(boolean postLogin) {
        super.setLoadedFalse(postLogin);
        this.visible = false;
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void setLoadedTrue(boolean fromResume) {
        super.setLoadedTrue(fromResume);
        // Example: with a 60000 ms threshold and the last refresh 90000 ms ago, the list is
        // refreshed before the page is marked visible.
        if (System.currentTimeMillis() - this.lastRefreshTime >= PollingConfig.getMainStreamRefreshTime()) {
            onPageHide();
        }
        this.visible = true;
    }

    @Override
    public void onPageHide() {
        this.recyclerView.refresh();
    }

    protected void initPageId() {
        this.recyclerView.loadMoreComplete();
    }

    @Override
    public void onSuccess(String response) {
        // The empty view stays shown unless the list has data.
        int visibility = View.VISIBLE;
        boolean isNoMore;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String listJson = jsonObject.optString("list");
            // An empty page means there is nothing more to load.
            isNoMore = true;
            if (!TextUtils.isEmpty(listJson)) {
                // Gson maps the list text to entities; a malformed list throws into the catch
                // below.
                List<UserInfoEntity> list = (List) new Gson().fromJson(listJson, new CityUserInfoListToken(this).getType());
                if (list != null && list.size() > 0) {
                    // Every item gets the batch id, the "main_city" point key and tab type 3
                    // before display.
                    String respId = jsonObject.optString("respbatchid");
                    for (int i = 0; i < list.size(); i++) {
                        UserInfoEntity userInfoEntity = list.get(i);
                        userInfoEntity.setRespbatchid(respId);
                        userInfoEntity.setPointIdType("main_city");
                        userInfoEntity.setTabType(3);
                    }
                    // Example: pageNum 1 with 10 items clears the old rows, stores 10 and moves to
                    // page 2; a later page of 10 appends to make 20.
                    if (this.pageNum == 1) {
                        this.dataList.clear();
                    }
                    this.dataList.addAll(list);
                    this.scrollId = jsonObject.optString("scrollId");
                    this.callback = jsonObject.optString("callback");
                    this.respBatchId = respId;
                    this.pageNum++;
                    isNoMore = false;
                }
            }
        } catch (Exception e) {
            // A parse failure keeps isNoMore false so the list is not marked as ended.
            e.printStackTrace();
            isNoMore = false;
        }
        if (this.isRefresh) {
            completeRefresh();
        } else {
            initPageId();
        }
        RelativeLayout relativeLayout;
        // With no data the empty view shows and the no-more state is untouched. Otherwise the view
        // is hidden.
        if (this.dataList.size() == 0) {
            relativeLayout = this.emptyView;
        } else {
            // Example: page 2 returns an empty list with 10 rows kept, so isNoMore stays true and
            // loading more stops.
            this.recyclerView.setNoMore(isNoMore);
            relativeLayout = this.emptyView;
            visibility = View.GONE;
        }
        relativeLayout.setVisibility(visibility);
        this.adapter.notifyDataSetChanged();
        // Attached after notifyDataSetChanged so the upload is scheduled once the new rows lay
        // out, and only while the page is visible.
        attachLayoutListener();
    }

    @Override
    public void onFailure(String errCode) {
        if (this.isRefresh) {
            completeRefresh();
        } else {
            initPageId();
        }
        // Example: errCode "-5" on page 2 ends paging without a toast; "-5" on page 1 or any other
        // code shows the error toast.
        if (!TextUtils.equals(String.valueOf(-5), errCode) || this.pageNum == 1) {
            ToastUtils.show("网络开小差,请稍后重试");
        } else {
            this.recyclerView.setNoMore(true);
        }
        this.adapter.notifyDataSetChanged();
    }

    private void attachLayoutListener() {
        if (this.visible) {
            this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CityLayoutListener(this));
        }
    }

    private void requestFirstPage() {
        this.isRefresh = true;
        this.lastRefreshTime = System.currentTimeMillis();
        this.pageNum = 1;
        this.scrollId = "";
        this.callback = "";
        this.respBatchId = "";
        FeedRequest.requestPage(this.pageNum, this.scrollId, this.callback, this.respBatchId, this);
    }

    private void completeRefresh() {
        this.recyclerView.refreshComplete();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Arguments other than TaggedValue, and codes other than 2 and 27, are ignored.
        if (arg instanceof TaggedValue) {
            switch (((TaggedValue) arg).getCode()) {
                case 2:
                    requestFirstPage();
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
