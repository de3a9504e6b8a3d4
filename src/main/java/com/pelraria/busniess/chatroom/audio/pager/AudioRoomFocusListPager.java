/*
 * Shows live rooms fetched with LiveJsonParser.fetchLiveListByType("3") in a two-column grid, with
 * load-more turned off on the list. requestData records lastRequestTime before fetching, and
 * results return through FollowDataCallback: onFollowLoaded merges the rooms into liveList, which
 * backs the adapter, and closes both loading indicators, while onFail only closes the indicators.
 * setLoadedTrue refreshes on the first showing and afterwards only when the last request is at
 * least five minutes old; onPageHide refreshes unconditionally.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.live.callback.FollowDataCallback;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.chatroom.audio.adapter.LiveAudioRoomCommonListAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveInfoHolder;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.imagepicker.utils.RefreshGridDividerItemDecoration;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class AudioRoomFocusListPager extends BasePager implements FollowDataCallback {
    private Activity activity;
    private XRecyclerView recyclerView;
    protected RecycleEmptyView emptyView;
    private GridLayoutManager layoutManager;
    private LiveAudioRoomCommonListAdapter adapter;
    /**
     * Written by requestData and read by setLoadedTrue for the five-minute check.
     */
    private long lastRequestTime = 0;
    private boolean firstLoad = true;
    /**
     * At 1 the next response replaces liveList; every response, empty or not, adds one.
     */
    int pageIndex = 1;
    private List<LiveInfo> liveList = new ArrayList<>();

    public AudioRoomFocusListPager(FragmentActivity activity) {
        super(activity);
        initView(activity);
    }

    private void initView(FragmentActivity activity){
        this.activity = activity;
        inflate(activity, R.layout.pager_audio_room_focus_list, this);
        initRecycler();
    }

    private void initRecycler(){
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RefreshGridDividerItemDecoration(2, DensityUtils.dpIntToPx(11), 1, DensityUtils.dpIntToPx(16)));
        adapter = new LiveAudioRoomCommonListAdapter(activity, liveList, 14);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new FocusListRefreshListener(this));
        recyclerView.addOnScrollListener(new FocusListScrollListener(this));
        // Load-more is off for this list; pageIndex still advances and still decides between
        // replacing and appending.
        recyclerView.setLoadingMoreEnabled(false);
        emptyView.setEmptyText("暂无主播开播哟~");
    }

    final void requestData() {
        lastRequestTime = System.currentTimeMillis();
        LiveJsonParser.fetchLiveListByType("3", this);
    }

    private void stopRefresh() {
        recyclerView.refreshComplete();
    }

    @Override
    public void setLoadedFalse(boolean refreshImmediately) {
        super.setLoadedFalse(refreshImmediately);
    }

    @Override
    public void clearLoaded(){
        super.clearLoaded();
    }

    @Override
    public void onFollowLoaded(LiveInfoHolder data) {
        List<LiveInfo> infoList = data.getInfoList();
        boolean emptyReached = true;
        if (pageIndex == 1) {
            emptyReached = false;
            liveList.clear();
        } else if (infoList.size() != 0) {
            emptyReached = false;
        }
        liveList.addAll(infoList);
        pageIndex++;
        adapter.notifyDataSetChanged();
        stopRefresh();
        initPageId();
        recyclerView.setNoMore(emptyReached);// 集合中没有数据就禁止加载更多
        // The same empty-view rule the common list keeps in updateEmptyView, written inline here.
        if (liveList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadedTrue(boolean refresh) {
        super.setLoadedTrue(refresh);
        if (firstLoad) {
            firstLoad = false;
        } else {
            long timeToLastRequest = System.currentTimeMillis() - lastRequestTime;
            // 5 * 60 * 1000 is 300000 ms; a showing 4 minutes after the last request returns here
            // without refreshing.
            if (timeToLastRequest < 5 * 60 * 1000) {
                return;
            }
        }
        // 数据 5 分钟没刷新就自动刷新
        recyclerView.refresh();
    }

    @Override
    public void onPageHide() {
        recyclerView.refresh();
    }

    /**
     * Only ends the load-more state; pageIndex is left alone.
     */
    protected void initPageId() {
        recyclerView.loadMoreComplete();
    }

    /**
     * Unlike onFollowLoaded, a failure leaves the empty view's visibility as it was.
     */
    @Override
    public void onFail() {
        stopRefresh();
        initPageId();
    }
}
