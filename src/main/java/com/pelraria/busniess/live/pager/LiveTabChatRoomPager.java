/*
 * A pager tab that lists live rooms in a two-column grid, loaded page by page through
 * LiveJsonParser with this pager as the data callback. refresh resets the cursors and the page
 * counter, and loadData records the time, requests a page and re-arms a 60-second auto-refresh
 * timer while the tab is shown. onLiveListLoaded replaces or appends to the list and, on the first
 * page, ends the pull refresh and loads banners. setLoadedTrue and setLoadedFalse turn autoRefresh
 * and holder playback on and off as the tab is shown and hidden, and EventDispatcher broadcasts
 * redraw the list, reload it or open the first room.
 */
package com.pelraria.busniess.live.pager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.BannerManager;
import com.pelraria.live.callback.ChatRoomDataCallbackInterface;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.adapter.LiveListAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemPaddingTopDecoration;
import com.pelraria.common.imagepicker.utils.RefreshGridDividerItemDecoration;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LiveTabChatRoomPager extends BasePager implements Observer, ChatRoomDataCallbackInterface {
    /**
     * 60 000 ms between automatic reloads while autoRefresh is on.
     */
    private final static int REFRESH_GAP = 60 * 1000;

    XRecyclerView recyclerView;

    private Activity activity;
    private LinearLayoutManager layoutManager;
    protected RecycleEmptyView emptyView;
    private String pageType;
    LiveListAdapter adapter;
    List<LiveInfo> liveList = new ArrayList<>();
    private boolean showBanner;
    private boolean showChatRoomBanner;

    private String sourceTag;
    /**
     * cursor and nextCursor are filled by the parser callbacks; only nextCursor is sent with the
     * next request.
     */
    private String cursor;
    private String nextCursor;
    /**
     * Next page to load, counting from 1; page 1 means the result replaces the list instead of
     * appending.
     */
    private int page = 1;

    private long lastLoadTime = 0;
    private boolean firstLoad = true;

    /**
     * True between setLoadedTrue and setLoadedFalse or clearLoaded; it gates the timer in loadData
     * and the open-first-room event.
     */
    boolean autoRefresh;
    /**
     * Bound to the constructing thread's looper; its delayed message 0 is the auto-refresh timer
     * queued and cleared in this class.
     */
    private Handler refreshHandler = new ChatRoomRefreshHandler(this, Looper.myLooper());

    public LiveTabChatRoomPager(FragmentActivity fragmentActivity, String pageType,
                                String sourceTag) {
        super(fragmentActivity);
        this.pageType = pageType;
        this.sourceTag = sourceTag;
        init(fragmentActivity);
    }

    private void init(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
        inflate(activity, R.layout.pager_common_list, this);
        initViews();
        // Registered at construction; only clearLoaded removes it.
        EventDispatcher.getInstance().addObserver(this);
    }

    private void addLayoutListener() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ChatRoomLayoutListener(this));
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        // Maps the page type to the adapter item type: "3" gives 14, "4" gives 13, "6" gives 15
        // and anything else gives 11.
        int itemType = TextUtils.equals("3", pageType) ? 14 : (TextUtils.equals("4", pageType) ? 13 :
                (TextUtils.equals("6", pageType) ? 15 : 11));
        layoutManager = new GridLayoutManager(activity, 2);
        // Types "1", "6" and "101" use a padded divider that is given liveList; all other types
        // use a fixed-spacing divider.
        if (TextUtils.equals("1", pageType) || TextUtils.equals("6", pageType) || TextUtils.equals("101", pageType)) {
            recyclerView.addItemDecoration(new GridNormalDividerItemPaddingTopDecoration(2, DensityUtils.dpIntToPx(5), 1, liveList, DensityUtils.dpIntToPx
                    (7)));
            recyclerView.setPadding(DensityUtils.dpIntToPx(5), 0, DensityUtils.dpIntToPx(5), 0);
        } else {
            recyclerView.addItemDecoration(new RefreshGridDividerItemDecoration(2, DensityUtils.dpIntToPx(11), 1,
                    DensityUtils.dpIntToPx(16), DensityUtils.dpIntToPx(8)));
        }
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new ChatRoomSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveListAdapter(activity, liveList, itemType);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new ChatRoomRefreshListener(this));
        recyclerView.addOnScrollListener(new ChatRoomScrollListener(this));
        emptyView.setEmptyText("暂时没有主播开播哟~");
    }

    private void loadBanner() {
        BannerManager.getInstance().loadBanners(new ChatRoomDataListener(this));
    }

    private void loadChatRoomBanner() {
        // The adapter's scale is set to 10 dp before the chat room banners are requested with
        // "14".
        adapter.setScale(DensityUtils.dpIntToPx(10));
        BannerApi.requestBanners("14", new BannerDataListener(this));
    }

    private void loadBannersIfNeeded() {
        if (showBanner) {
            loadBanner();
        }

        if (showChatRoomBanner) {
            loadChatRoomBanner();
        }
    }

    public final void refresh() {
        // Clearing nextCursor makes loadData request from the start, and page 1 tells
        // onLiveListLoaded to replace the list.
        cursor = "";
        nextCursor = "";
        page = 1;
        loadData();
    }

    final void loadData() {
        // Recorded when the request is sent, not when it answers; setLoadedTrue compares against
        // it.
        lastLoadTime = System.currentTimeMillis();
        LiveJsonParser.fetchLivesByTag(sourceTag, nextCursor, pageType, this);
        // Clearing first keeps one pending timer; for example, a manual pull at 30 s restarts the
        // full 60 s wait.
        refreshHandler.removeCallbacksAndMessages(null);
        if (autoRefresh) {
            refreshHandler.sendEmptyMessageDelayed(0, REFRESH_GAP);
        }
    }

    private void stopRefreshing() {
        recyclerView.refreshComplete();
    }

    @Override
    public void onPageStr(String cursor) {
        this.cursor = cursor;
    }

    @Override
    public void onLiveListLoaded(List<LiveInfo> data, int total, List<LiveRecommendTabAudioBean> audioData) {
        // Only a first-page result ends the pull refresh and reloads banners.
        if (page == 1) {
            stopRefreshing();
            loadBannersIfNeeded();
        }
        boolean noMore = true;
        // An empty page changes neither the list nor page, and marks the list as having no more.
        if (data.size() > 0) {
            if (page == 1) {
                liveList.clear();
            }
            liveList.addAll(data);
            adapter.notifyDataSetChanged();
            // page advances only when data arrived, so the next load appends.
            page++;
            noMore = false;
        }
        recyclerView.setNoMore(noMore);
        // An empty list shows the empty view and also ends any load-more footer.
        if (liveList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            endLoading();
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Another global layout listener is added after each load.
        addLayoutListener();
    }



    @Override
    public void setLoadedFalse(boolean isRefresh) {
        super.setLoadedFalse(isRefresh);
        // Hiding the tab stops the timer and pauses the adapter's holders.
        refreshHandler.removeCallbacksAndMessages(null);
        autoRefresh = false;
        adapter.pauseHolders();
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // Unlike setLoadedFalse, this also stops receiving broadcasts.
        EventDispatcher.getInstance().deleteObserver(this);
        refreshHandler.removeCallbacksAndMessages(null);
        autoRefresh = false;
    }

    @Override
    public void onCallBackData(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    @Override
    public void setLoadedTrue(boolean isRefresh) {
        super.setLoadedTrue(isRefresh);
        // The first show always calls recyclerView.refresh(). Later shows call it only if the last load
        // is at least 5 minutes (300 000 ms) old.
        if (!firstLoad) {
            if (System.currentTimeMillis() - lastLoadTime >= 5 * 60 * 1000) {
                recyclerView.refresh();
            }
        } else {
            firstLoad = false;
            recyclerView.refresh();
        }
        // Each show restarts the 60 s timer and resumes the holders, whether or not a refresh ran.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.sendEmptyMessageDelayed(0, REFRESH_GAP);
        autoRefresh = true;
        adapter.resumeHolders();
    }

    @Override
    public void onPageHide() {
        // Hiding the page triggers the list's own refresh.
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

    public void setIsShowBanner(boolean show) {
        showBanner = show;
    }

    public void setIsShowChatRoomBanner(boolean show) {
        showChatRoomBanner = show;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            switch (((TaggedValue) arg).getCode()) {
                // Code 27 only redraws, code 2 reloads from page 1, and code 169 opens a room.
                case 27:
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    refresh();
                    break;
                case 169:
                    // open the first room in the list while this page is active
                    if (autoRefresh && liveList.size() > 0) {
                        LiveInfo liveInfo = liveList.get(0);
                        // Banner items are skipped. Live-room types open the live room and
                        // other types open the audio chat room, both with source "12".
                        if (liveInfo.getItemType() != LiveInfo.ITEM_TYPE_BANNER) {
                            if (LiveTypeUtils.isOpenType(liveInfo.getLiveType())) {
                                LiveRoomLauncher.enterLiveRoom(activity, liveInfo.getId(),
                                        liveInfo.getCover(), 1, "12");
                            } else {
                                ChatRoomAudioActivity.start(activity, liveInfo.getId(), "12");
                            }
                        }
                    }
                    break;
            }
        }
    }
}
