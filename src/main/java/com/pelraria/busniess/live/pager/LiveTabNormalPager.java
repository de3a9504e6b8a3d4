/*
 * A pager page that shows a two-column grid of live rooms and pages through a list request. The
 * request reports back through LiveListCallback: setCursor and setTag store the paging state for
 * the next call, and onLiveListLoaded replaces or extends the data. While the page is shown, a
 * Handler reloads from the first page every 60 s, and returning to the page refreshes the list
 * only if it is at least 5 minutes old. setLoadedFalse stops that timer, and clearLoaded also
 * unregisters from EventDispatcher. pageType selects both the adapter's list type and the
 * request's live type.
 */
package com.pelraria.busniess.live.pager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.live.adapter.LiveListAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.callback.LiveListCallback;
import com.pelraria.busniess.live.request.LiveListRequest;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.common.imagepicker.utils.GridSpaceItemDecoration;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LiveTabNormalPager extends BasePager implements LiveListCallback, Observer {
    private Activity activity;
    private XRecyclerView recyclerView;
    protected RecycleEmptyView emptyView;
    private GridLayoutManager layoutManager;
    private LiveListAdapter adapter;
    private String cursor;
    private String tag;
    /**
     * Set on every request; setLoadedTrue compares it with 300000 ms to decide whether the list is
     * stale.
     */
    private long lastRequestTime = 0L;
    /**
     * The first showing always refreshes, whatever the time since the last request.
     */
    private boolean firstLoad = true;
    /**
     * A value of 1 means the next result replaces the list; it is incremented after every load.
     */
    private int pageIndex = 1;
    /**
     * Shared with the adapter and changed in place, so each change needs notifyDataSetChanged.
     */
    private List<LiveInfo> liveList = new ArrayList<>();
    /**
     * True between setLoadedTrue and setLoadedFalse or clearLoaded; it decides whether the 60 s
     * timer is rescheduled.
     */
    private boolean resumed;
    private String pageType;

    public LiveTabNormalPager(FragmentActivity activity, String pageType) {
        super(activity);
        this.pageType = pageType;
        init(activity);
    }

    private void init(FragmentActivity activity) {
        this.activity = activity;
        inflate(activity, R.layout.pager_common_list, this);
        initViews();
        // Must be paired with deleteObserver in clearLoaded, or the dispatcher keeps a reference
        // to this pager.
        EventDispatcher.getInstance().addObserver(this);
    }

    private void initViews() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtils.dp2px(5), 2));
        // The video pageType maps to 12, the audio pageType to 13, and anything else stays 11.
        int listType = 11;
        if (TextUtils.equals("_Live_page_live_more_video", pageType)) {
            listType = 12;
        } else if (TextUtils.equals("_Live_page_live_more_audio", pageType)) {
            listType = 13;
        }
        adapter = new LiveListAdapter(activity, liveList, listType);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the paging state so the request starts at the first page
                // and its result replaces the list.
                cursor = "";
                tag = "";
                pageIndex = 1;
                requestList();
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses the cursor and tag stored from the previous response.
                requestList();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ScreenLogManager.getInstance("main_live_recommend").scheduleUploadDelayed(newState);
            }
        });
        emptyView.setEmptyText("\u6682\u65f6\u6ca1\u6709\u4e3b\u64ad\u5f00\u64ad\u54df~");
    }

    private void requestList() {
        lastRequestTime = System.currentTimeMillis();
        // "_Live_page_live" maps to "1", the video pageType to "2", the audio pageType to "3", and
        // anything else to "0".
        String liveType = "0";
        if (TextUtils.equals("_Live_page_live", pageType)) {
            liveType = "1";
        } else if (TextUtils.equals("_Live_page_live_more_video", pageType)) {
            liveType = "2";
        } else if (TextUtils.equals("_Live_page_live_more_audio", pageType)) {
            liveType = "3";
        }
        LiveListRequest.requestLiveList(cursor, "2", tag, liveType, this);
        // Every request cancels a pending auto-reload and, while the page is shown, starts the 60
        // s countdown again, so the timer measures time since the latest request.
        refreshHandler.removeCallbacksAndMessages(null);
        if (resumed) {
            refreshHandler.sendEmptyMessageDelayed(0, 60000);
        }
    }

    private void finishLoading() {
        recyclerView.refreshComplete();
    }

    @Override
    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * 加载直播列表成功
     */
    @Override
    public void onLiveListLoaded(List<LiveInfo> list) {
        boolean noMore = false;
        // On the first page the old items are dropped. On later pages an empty result marks the
        // end: with pageIndex 3 and 0 items, noMore becomes true and the list is unchanged.
        if (pageIndex == 1) {
            liveList.clear();
        } else {
            if (list.size() == 0) {
                noMore = true;
            }
        }
        liveList.addAll(list);
        pageIndex++;
        adapter.notifyDataSetChanged();
        finishLoading();
        // Ends the refresh and the load-more indicators together.
        notifyAdapter();
        recyclerView.setNoMore(noMore);
        // Waits for the next layout so the upload reflects the items that were actually drawn.
        watchLayout();
        if (liveList.size() == 0) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    @Override
    public void onRefresh() {
        finishLoading();
        notifyAdapter();
    }

    protected void notifyAdapter() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        recyclerView.refresh();
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Created by a field initializer, which runs before the constructor body, so it exists before
     * init can call requestList. Messages run on the looper of the thread that builds the pager.
     */
    private Handler refreshHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reloads from the first page only while the page is shown.
            if (resumed) {
                cursor = "";
                tag = "";
                pageIndex = 1;
                requestList();
            }
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue msg = (TaggedValue) arg;
            // Code 2 repeats the request with the stored cursor and tag; code 27 only redraws the
            // current items.
            switch (msg.getCode()) {
                case 2:
                    requestList();
                    break;
                case 27:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void watchLayout() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so each watchLayout leads to a
                // single scheduleUpload.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ScreenLogManager.getInstance("main_live_recommend").scheduleUpload();
            }
        });
    }

    @Override
    public void setLoadedTrue(boolean firstShow) {
        super.setLoadedTrue(firstShow);
        if (!firstLoad) {
            // The list reloads on return only if the last request is 300000 ms or older. Coming
            // back after 2 minutes skips the reload, and only the timer below restarts.
            if (System.currentTimeMillis() - lastRequestTime >= 300000L) {
                recyclerView.refresh();
            }
        } else {
            firstLoad = false;
            recyclerView.refresh();
        }
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.sendEmptyMessageDelayed(0, 60000);
        resumed = true;
    }

    @Override
    public void setLoadedFalse(boolean visibility) {
        super.setLoadedFalse(visibility);
        // Stops the timer, and resumed=false keeps requestList from scheduling a new one while
        // hidden.
        refreshHandler.removeCallbacksAndMessages(null);
        resumed = false;

    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        EventDispatcher.getInstance().deleteObserver(this);
        refreshHandler.removeCallbacksAndMessages(null);
        resumed = false;
    }
}
