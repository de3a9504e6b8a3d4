/*
 * Shows the live video rooms for one tag in a two-column grid, asking LiveJsonParser for results
 * and redrawing on each callback. Pull-to-refresh, load-more and a 60-second timer run by
 * VideoRoomRefreshHandler all end in requestLiveList. A refresh first resets page, requestId and
 * lastLiveId so that onLiveListLoaded replaces the list instead of appending to it. Showing the
 * page starts the timer and may refresh stale data, and hiding or destroying it stops the timer.
 * The helper listeners in this package read and write its package-private fields directly.
 */
package com.pelraria.busniess.live.pager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.callbacks.AccessListManager;
import com.pelraria.live.callback.ChatRoomDataCallbackInterface;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.live.adapter.LiveVideoRoomTabListAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;
import com.pelraria.busniess.main.view.pager.LiveCommonBasePager;
import com.pelraria.common.imagepicker.utils.RefreshGridDividerItemDecoration;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoRoomPager extends LiveCommonBasePager implements ChatRoomDataCallbackInterface {
    protected RecycleEmptyView emptyView;
    XRecyclerView recyclerView;
    GridLayoutManager layoutManager;
    ImageView liveIconView;
    /**
     * Set while the page is shown: requestLiveList re-arms the timer and VideoRoomRefreshHandler
     * acts on it only while this is true.
     */
    boolean autoRefresh;
    private Activity activity;
    private LiveVideoRoomTabListAdapter adapter;
    private String tagsId;
    private String itemTagName;
    private boolean needShowLiveIcon; // 是否需要显示直播中 Icon
    /**
     * Bound to the looper of the constructing thread, so the delayed refresh messages are handled
     * there.
     */
    private Handler refreshHandler = new VideoRoomRefreshHandler(this, Looper.myLooper());
    /**
     * Stored by onPageStr and cleared to empty on every refresh.
     */
    String requestId;
    /**
     * Stored by onCallBackData, passed back to fetchLivesByTag on the next request and cleared to
     * empty on refresh.
     */
    String lastLiveId;
    /**
     * True once LiveIconStateCallback has applied a result, and checkLiveIconState skips the fetch
     * while it stays true.
     */
    boolean iconLoaded;
    /**
     * Time of the last requestLiveList call, which onPageShown compares with the current time to
     * decide whether to refresh.
     */
    private long lastRequestTime = 0;
    private boolean firstShow = true;
    /**
     * Page the next result belongs to: 1 makes onLiveListLoaded replace liveList, and each loaded
     * result increments it.
     */
    int page = 1;
    /**
     * Passed to the adapter at construction and read by the span, scroll and icon helpers;
     * onLiveListLoaded clears and fills it in place.
     */
    List<LiveInfo> liveList = new ArrayList<>();
    /**
     * When the icon state was last fetched, the start of the five-minute window.
     */
    private long lastIconCheckTime = 0;
    /**
     * Set by LiveIconStateCallback; while false, VideoRoomScrollListener leaves the live icon's
     * visibility alone.
     */
    boolean iconToggleEnabled;

    public LiveVideoRoomPager(FragmentActivity context) {
        super(context);
        init(context);
    }

    private void init(FragmentActivity context) {
        this.activity = context;
        inflate(context, R.layout.pager_live_video_room_list, this);
        initView();
    }


    private void checkLiveIconState() {
        if (!needShowLiveIcon) {
            return;
        }
        // the icon state is fetched again at most every 5 minutes
        if (System.currentTimeMillis() - lastIconCheckTime > 5 * 60 * 1000) {
            // An expired window clears iconLoaded so that the check below falls through to a new
            // fetch: a check 6 minutes after the last fetch fetches again, while one after 2
            // minutes returns if that fetch succeeded.
            this.iconLoaded = false;
        }
        if (iconLoaded) {
            return;
        }
        // The time is recorded before the asynchronous fetch, so a failed fetch, which clears
        // iconLoaded, is retried on the next check rather than after five minutes.
        lastIconCheckTime = System.currentTimeMillis();
        AccessListManager.getInstance().fetchAccessList(new LiveIconStateCallback(this));
    }

    /**
     * Registers a one-shot layout listener; onLiveListLoaded calls this after each load so the
     * screen log uploads after the new rows are laid out.
     */
    private void watchFirstLayout() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new VideoRoomLayoutListener(this));
    }

    private void initView() {
        liveIconView = findViewById(R.id.im_live);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RefreshGridDividerItemDecoration(2, DensityUtils.dp2px(11), 1, DensityUtils.dp2px(16)));
        adapter = new LiveVideoRoomTabListAdapter(activity, liveList, 12);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new VideoRoomRefreshListener(this));
        recyclerView.addOnScrollListener(new VideoRoomScrollListener(this));

        // Text the empty view shows when a load leaves liveList empty.
        emptyView.setEmptyText("\u6682\u65f6\u6ca1\u6709\u4e3b\u64ad\u5f00\u64ad\u54df~");
        liveIconView.setOnClickListener(new VideoRoomClickListener(this));
        pagerType = 1;
    }

    /**
     * Records the request time, starts the asynchronous fetch with the current tag and lastLiveId,
     * then restarts the timer; removing pending messages first keeps at most one timed refresh
     * queued.
     */
    final void requestLiveList() {
        lastRequestTime = System.currentTimeMillis();
        LiveJsonParser.fetchLivesByTag(tagsId, lastLiveId, "2", this);
        refreshHandler.removeCallbacksAndMessages(null);
        // The timer is re-armed only while the page is shown, so a load-more after the page is
        // hidden does not restart it.
        if (autoRefresh) {
            refreshHandler.sendEmptyMessageDelayed(0, 60000);
        }
    }

    private void finishRefresh() {
        recyclerView.refreshComplete();
    }

    @Override
    public void onPageStr(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void onLiveListLoaded(List<LiveInfo> list, int page, List<LiveRecommendTabAudioBean> hotLabelList) {
        // On page 1 the result replaces the list and no-more stays off, while on later pages an
        // empty result turns no-more on; after a refresh that loads 10 rows, page is 2, and a
        // load-more returning 0 rows then sets no-more and moves page to 3.
        boolean loadedAll;
        if (this.page == 1) {
            loadedAll = false;
            liveList.clear();
        } else {
            loadedAll = list.size() == 0;
        }
        liveList.addAll(list);
        // Every row, including rows from earlier pages, gets the current itemTagName.
        for (int i1 = 0; i1 < liveList.size(); i1++) {
            liveList.get(i1).setItemTagName(itemTagName);
        }
        this.page++;
        adapter.notifyDataSetChanged();
        // Both indicators are ended because this one callback answers both refresh and load-more
        // requests.
        finishRefresh();
        finishLoadMore();
        recyclerView.setNoMore(loadedAll);
        watchFirstLayout();
        if (liveList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageHidden(boolean isFirst) {
        super.onPageHidden(isFirst);
        refreshHandler.removeCallbacksAndMessages(null);
        autoRefresh = false;
    }

    @Override
    public void onPagerDestroy() {
        super.onPagerDestroy();
        refreshHandler.removeCallbacksAndMessages(null);
        autoRefresh = false;
    }

    @Override
    public void onCallBackData(String liveId) {
        lastLiveId = liveId;
    }

    @Override
    public void onPageShown(boolean isUserVisible) {
        super.onPageShown(isUserVisible);
        // refresh on the first show, later only when the data is older than 5 minutes
        if (!firstShow) {
            if (System.currentTimeMillis() - lastRequestTime >= 5 * 60 * 1000) {
                recyclerView.refresh();
            }
        } else {
            firstShow = false;
            recyclerView.refresh();
        }
        // Each show restarts the 60-second timer from now and turns autoRefresh back on, undoing
        // onPageHidden.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.sendEmptyMessageDelayed(0, 60000);
        autoRefresh = true;
        // Runs on every show but fetches only when the icon is wanted and its state is missing or
        // stale.
        checkLiveIconState();
    }

    protected void finishLoadMore() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void startRefresh() {
        recyclerView.refresh();
    }

    @Override
    public void onFail() {
        finishRefresh();
        finishLoadMore();
    }

    /**
     * Takes effect on the next requestLiveList; rows already shown are not reloaded.
     */
    public void setTagsId(String tagsId) {
        this.tagsId = tagsId;
    }

    public void setItemTagName(String tagName) {
        this.itemTagName = tagName;
    }

    /**
     * While this is false, checkLiveIconState returns before fetching, so iconToggleEnabled keeps
     * its previous value.
     */
    public void setNeedShowLiveIcon(boolean needShowLiveIcon) {
        this.needShowLiveIcon = needShowLiveIcon;
    }
}
