/*
 * A recommend-tab page: a two-column grid of live rooms with a banner header above it. It pages
 * through a list request whose cursor and tag come back through LiveListCallback. Refreshing,
 * whether by pull, on first showing or when the list is 5 minutes old on return, also reloads the
 * banners from BannerManager. While the page is shown, a Handler reloads the first page every 60 s
 * and the banner auto-scrolls; setLoadedFalse stops both. It also listens to EventDispatcher, and
 * one event there opens the first room in the list.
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
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.guidemale.helper.GuideMaleHelper;
import com.pelraria.busniess.live.adapter.LiveListAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.biz.live.listener.BannerLoadListener;
import com.pelraria.busniess.live.callback.LiveListCallback;
import com.pelraria.b.m.callbacks.BannerManager;
import com.pelraria.busniess.live.request.LiveListRequest;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.live.view.LiveListBannerView;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.common.imagepicker.utils.GridSpaceItemDecoration;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LiveTabRecommendPager extends BasePager implements LiveListCallback, Observer {
    private Activity activity;
    private XRecyclerView recyclerView;
    protected RecycleEmptyView emptyView;
    private GridLayoutManager layoutManager;
    private LiveListAdapter adapter;
    private String cursor;
    private String tag;
    /**
     * Added as a header above the list items, which is why the span lookup shifts positions by
     * one.
     */
    private LiveListBannerView bannerView;
    private long lastRequestTime = 0L;
    private boolean firstLoad = true;
    private int pageIndex = 1;
    private List<LiveInfo> liveList = new ArrayList<>();
    private boolean resumed;

    public LiveTabRecommendPager(FragmentActivity activity) {
        super(activity);
        init(activity);
    }

    private void init(FragmentActivity activity) {
        this.activity = activity;
        inflate(activity, R.layout.live_tab_recommend_pager, this);
        initViews();
        EventDispatcher.getInstance().addObserver(this);
    }

    private void initViews() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        layoutManager = new GridLayoutManager(activity, 2);
        // A room takes one column; any other row (the chat rooms' row, a banner) takes the whole
        // width. Positions count the banner header (position 0) that the list's wrapper adds.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: position 3 gives index 2, and if that item is not ITEM_TYPE_LIVE it
                // spans both columns. Positions outside the list, such as the header at 0, give
                // span 1 here.
                int index = position - 1;
                return index >= 0 && index < liveList.size() && liveList.get(index).getItemType() != LiveInfo.ITEM_TYPE_LIVE ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtils.dp2px(5), 2));
        // Unlike the normal tab, the adapter's list type here is fixed at 1.
        adapter = new LiveListAdapter(activity, liveList, 1);
        bannerView = new LiveListBannerView(activity);
        recyclerView.addHeaderView(bannerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                cursor = "";
                tag = "";
                pageIndex = 1;
                requestList();
                // Banners are reloaded together with the first page on every pull-to-refresh.
                loadBanner();
            }

            @Override
            public void onLoadMore() {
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

    private void loadBanner() {
        BannerManager.getInstance().loadBanners(new BannerLoadListener() {

            @Override
            public void onLoaded() {
                // Shows the location-one banners starting at index 0; on failure the banners
                // already shown are kept.
                bannerView.setBanners(BannerManager.getInstance().getLocationOneBanners(), 0);
            }

            @Override
            public void onLoadFailed() {

            }
        });
    }

    private void requestList() {
        lastRequestTime = System.currentTimeMillis();
        // The live type is always "0" here, with no mapping from the page type.
        LiveListRequest.requestLiveList(cursor, "2", tag, "0", this);
        // Restarts the 60 s auto-reload countdown from this request, and only while the page is
        // shown.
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
        // The first page replaces the list; on a later page an empty result sets noMore.
        if (pageIndex == 1) {
            liveList.clear();
            liveList.addAll(list);
        } else {
            if (list.size() == 0) {
                noMore = true;
            }
            liveList.addAll(list);
        }
        // Advances even after an empty page, so later results keep being appended.
        pageIndex++;
        adapter.notifyDataSetChanged();
        finishLoading();
        notifyAdapter();
        recyclerView.setNoMore(noMore);
        // The upload is scheduled only after the grid has laid out the new data.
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

    private Handler refreshHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden pages skip the reload even if a message is still delivered.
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
            // Code 2 repeats the request and code 27 redraws the items.
            switch (msg.getCode()) {
                case 2:
                    requestList();
                    break;
                case 27:
                    adapter.notifyDataSetChanged();
                    break;
                case 57:
                    // Opens the first item in the list. A live type of "3" starts the audio chat
                    // room activity; any other goes through LiveRoomLauncher with the room's id,
                    // its cover and 1. With an empty list, GuideMaleHelper.guideShown is cleared
                    // instead.
                    if (liveList.size()>0){
                        LiveInfo liveInfo = liveList.get(0);
                        if (TextUtils.equals("3", liveInfo.getLiveType())) {
                            ChatRoomAudioActivity.start(activity, liveInfo.getId(), "");
                        }else {
                            LiveRoomLauncher.launch(activity,liveList.get(0).getId(),liveList.get(0).getCover(),1);
                        }

                    }else {
                        GuideMaleHelper.guideShown = false;
                    }
                    break;
            }
        }
    }

    private void watchLayout() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on first use, so each data load triggers one upload.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ScreenLogManager.getInstance("main_live_recommend").scheduleUpload();
            }
        });
    }

    @Override
    public void setLoadedTrue(boolean firstShow) {
        super.setLoadedTrue(firstShow);
        if (!firstLoad) {
            // A stale list (300000 ms or more since the last request) reloads both the banners and
            // the list.
            if (System.currentTimeMillis() - lastRequestTime >= 300000L) {
                loadBanner();
                recyclerView.refresh();
            }
        } else {
            firstLoad = false;
            loadBanner();
            recyclerView.refresh();
        }
        // Each showing restarts the 60 s timer.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.sendEmptyMessageDelayed(0, 60000);
        resumed = true;
        // Banner auto-scroll runs only while the page is shown and pauses again in setLoadedFalse.
        if (bannerView != null){
            bannerView.resumeScroll();
        }
    }

    @Override
    public void setLoadedFalse(boolean visibility) {
        super.setLoadedFalse(visibility);
        refreshHandler.removeCallbacksAndMessages(null);
        resumed = false;
        if (bannerView != null){
            bannerView.pauseScroll();
        }

    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // Unregisters the observer that init added and stops the timer.
        EventDispatcher.getInstance().deleteObserver(this);
        refreshHandler.removeCallbacksAndMessages(null);
        resumed = false;
    }
}
