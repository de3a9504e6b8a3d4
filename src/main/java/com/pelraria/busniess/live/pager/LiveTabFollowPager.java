/*
 * A pager tab with a vertical list of two kinds of section: a follow section at index 1, created
 * up front, and a recommend section at index 2, present only when recommendations arrive.
 * refreshData asks LiveJsonParser for the follow page and, after resetting the cursor, for
 * recommendations. onFollowLoaded refills the index-1 holder in place, and onRecommendLoaded
 * replaces the index-2 holder. A 60-second timer, armed by setLoadedTrue and by refreshData while
 * autoRefresh is on, is cleared when the tab is hidden or cleared, and broadcast code 2 reloads
 * both sections.
 */
package com.pelraria.busniess.live.pager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.live.callback.FollowDataCallback;
import com.pelraria.live.callback.FollowRecommendCallback;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.busniess.chat.holder.ChatFollowPageBaseHolder;
import com.pelraria.busniess.live.adapter.LiveFollowPageListAdapter;
import com.pelraria.busniess.live.bean.LiveInfoHolder;
import com.pelraria.busniess.live.view.LiveFollowRecommendView;
import com.pelraria.busniess.live.view.LiveFollowTopView;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.imagepicker.utils.DividerBottomItemDecoration;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LiveTabFollowPager extends BasePager implements Observer, FollowDataCallback, FollowRecommendCallback {
    private static final int REFRESH_GAP = 60 * 1000;

    XRecyclerView recyclerView;

    private Activity activity;
    private LinearLayoutManager layoutManager;
    private LiveFollowPageListAdapter adapter;
    private List<LiveInfoHolder> followList = new ArrayList<>();
    /**
     * Recommendation cursor: onPageStr sets it, and refreshData clears it before each
     * recommendation request.
     */
    private String cursor = "";

    private long lastLoadTime = 0;
    private boolean firstLoad = true;

    private boolean firstVisible = true;
    boolean autoRefresh;
    /**
     * Auto-refresh timer: message 0 is queued REFRESH_GAP after a show or refresh and cleared when
     * the tab is hidden or cleared.
     */
    private Handler countDownHandler = new FollowRefreshHandler(this, Looper.myLooper());

    public LiveTabFollowPager(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        init(fragmentActivity);
    }

    private void init(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
        inflate(activity, R.layout.live_tab_follow_pager, this);
        initViews();
        EventDispatcher.getInstance().addObserver(this);
    }

    private void addLayoutListener() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new FollowLayoutListener(this));
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerBottomItemDecoration(DensityUtils.dpIntToPx(10), 1));
        // The follow section, index 1, exists before any data arrives, so onFollowLoaded has a
        // holder to fill.
        LiveInfoHolder holder = new LiveInfoHolder();
        holder.setIndex(1);
        followList.add(holder);
        adapter = new LiveFollowPageListAdapter(activity, followList);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(2);
        recyclerView.setLoadingListener(new FollowRefreshListener(this));
        // Load more is disabled; the list is reloaded only through refresh.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.addOnScrollListener(new FollowScrollListener(this));
    }

    final void loadFollowData() {
        LiveJsonParser.fetchRecommendLives(cursor, this);
    }

    final void refreshData() {
        lastLoadTime = System.currentTimeMillis();
        // The follow page is requested with cursor "0" on every refresh, while recommendations
        // start from the cleared cursor.
        LiveJsonParser.fetchLiveListPage("0", this);
        // cursor is reset before loadFollowData reads it, so recommendations restart from the
        // beginning.
        cursor = "";
        loadFollowData();
        countDownHandler.removeCallbacksAndMessages(null);
        if (autoRefresh) {
            countDownHandler.sendEmptyMessageDelayed(0, REFRESH_GAP);
        }
    }

    final void updateVisibleItems() {
        if (followList.size() == 0) {
            return;
        }
        // Scans positions 0 to size + 1, two past the section count; with 2 sections it checks 0
        // through 3. Positions with no bound holder return null and are skipped.
        for (int i = 0, size = followList.size(); i < size + 2; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            // Only follow-top and recommend views report exposure; other holder views are ignored.
            if (holder != null && holder instanceof ChatFollowPageBaseHolder) {
                View itemView = holder.itemView;
                if (itemView instanceof LiveFollowTopView) {
                    ((LiveFollowTopView) itemView).reportExposure();
                } else if (itemView instanceof LiveFollowRecommendView) {
                    ((LiveFollowRecommendView) itemView).reportExposure();
                }
            }
        }
    }

    private void stopRefreshing() {
        recyclerView.refreshComplete();
    }

    @Override
    public void onRecommendLoaded(LiveInfoHolder liveInfoHolder) {
        // Walks backwards so removals don't shift indexes not yet visited; every index-2 holder is
        // removed before the new one is added.
        for (int i = followList.size() - 1; i >= 0; i--) {
            if (followList.get(i).getIndex() == 2) {
                followList.remove(i);
            }
        }
        // An empty result leaves no recommend section at all.
        if (liveInfoHolder.getInfoList().size() > 0) {
            followList.add(liveInfoHolder);
        }
        adapter.notifyDataSetChanged();
        stopRefreshing();
        // Another global layout listener is added after each recommendation load.
        addLayoutListener();
    }

    @Override
    public void onPageStr(String cursor) {
        this.cursor = cursor;
    }

    @Override
    public void setLoadedFalse(boolean isRefresh) {
        super.setLoadedFalse(isRefresh);
        countDownHandler.removeCallbacksAndMessages(null);
        autoRefresh = false;
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        EventDispatcher.getInstance().deleteObserver(this);
        countDownHandler.removeCallbacksAndMessages(null);
        autoRefresh = false;
    }

    @Override
    public void onFollowLoaded(LiveInfoHolder liveInfoHolder) {
        // Items are copied into the existing index-1 holder rather than swapping the holder, so
        // the section keeps its place; the incoming holder itself is not added.
        for (int i = followList.size() - 1; i >= 0; i--) {
            if (followList.get(i).getIndex() == 1) {
                LiveInfoHolder holder = followList.get(i);
                holder.getInfoList().clear();
                holder.getInfoList().addAll(liveInfoHolder.getInfoList());
            }
        }
        adapter.notifyDataSetChanged();
        stopRefreshing();
        endLoading();
    }

    @Override
    public void setLoadedTrue(boolean isRefresh) {
        super.setLoadedTrue(isRefresh);
        // A refresh runs on the first show; later shows refresh only when the last refreshData was
        // 300 000 ms or more ago.
        if (!firstLoad) {
            if (System.currentTimeMillis() - lastLoadTime >= 5 * 60 * 1000) {
                recyclerView.refresh();
            }
        } else {
            firstLoad = false;
            recyclerView.refresh();
        }
        countDownHandler.removeCallbacksAndMessages(null);
        countDownHandler.sendEmptyMessageDelayed(0, REFRESH_GAP);
        autoRefresh = true;
    }

    @Override
    public void onPageHide() {
        recyclerView.refresh();
    }

    protected void endLoading() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onFail() {
        stopRefreshing();
        endLoading();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            switch (((TaggedValue) arg).getCode()) {
                // Code 2 reloads both sections; code 27 only redraws.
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
