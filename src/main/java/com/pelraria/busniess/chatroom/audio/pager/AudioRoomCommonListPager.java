/*
 * Shows live rooms for one tag as a pager view. requestData stamps lastRequestTime and asks
 * LiveJsonParser.fetchLivesByTag for rooms, sending tagsId, channelId and tag as they stand at
 * that moment; tagsId comes from setTagsId and channelId from onCallBackData, and either is null
 * if never set. Results come back to this object as the ChatRoomDataCallbackInterface:
 * onLiveListLoaded fills liveList, which the adapter was built over, and onFail only closes the
 * loading indicators. Both paths end by refreshing the empty view from liveList.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.live.callback.ChatRoomDataCallbackInterface;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.chatroom.audio.adapter.LiveAudioRoomCommonListAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemPaddingTopDecoration;
import com.pelraria.common.imagepicker.utils.RefreshGridDividerItemDecoration;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of live rooms for one tag. It pages through results with pageIndex, which starts
 * at 1, and calls refresh() again once the last request is five minutes old.
 */
public class AudioRoomCommonListPager extends BasePager implements ChatRoomDataCallbackInterface {
    private String tag;
    private Activity activity;
    private XRecyclerView recyclerView;
    protected RecycleEmptyView emptyView;
    private GridLayoutManager layoutManager;
    private LiveAudioRoomCommonListAdapter adapter;
    /**
     * Set only in requestData; setLoadedTrue compares against it to decide whether a later showing
     * reloads.
     */
    private long lastRequestTime = 0;
    /**
     * Cleared by the first setLoadedTrue, so only that first showing skips the age check.
     */
    private boolean firstLoad = true;
    /**
     * While it is 1, the next result replaces liveList instead of appending; each result adds one,
     * including an empty one.
     */
    int pageIndex = 1;
    /**
     * Given to the adapter, and to the padded decoration for some tags, so it is cleared and
     * appended in place rather than reassigned.
     */
    private List<LiveInfo> liveList = new ArrayList<>();
    String channelId;
    private String tagsId;

    public AudioRoomCommonListPager(FragmentActivity activity, String tag) {
        super(activity);
        this.tag = tag;
        initView(activity);
    }

    private void initView(FragmentActivity activity) {
        this.activity = activity;
        inflate(activity, R.layout.pager_audio_room_recommend_list, this);
        initRecycler();
    }

    /**
     * Shows emptyView when liveList has no rooms and hides it otherwise; both branches use the
     * same view and differ only in visibility.
     */
    private void updateEmptyView(){
        RelativeLayout layout;
        int visibility;
        if (liveList.size() == 0) {
            layout = emptyView;
            visibility = View.VISIBLE;
        } else {
            layout = emptyView;
            visibility = View.GONE;
        }
        layout.setVisibility(visibility);
    }

    private void initRecycler(){
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration;
        // Tag "6", tag "101" and any tag LiveTypeUtils.isOpenType accepts get the padded
        // decoration, which also receives liveList, plus 5dp side padding on the list; every other
        // tag gets the plain grid divider with no extra padding.
        if(TextUtils.equals("6", tag) || LiveTypeUtils.isOpenType(tag) || TextUtils.equals("101",tag)) {
            decoration = new GridNormalDividerItemPaddingTopDecoration(2, DensityUtils.dpIntToPx(5), 1, liveList, DensityUtils.dpIntToPx(7));
            recyclerView.addItemDecoration(decoration);
            recyclerView.setPadding(DensityUtils.dpIntToPx(5), 0, DensityUtils.dpIntToPx(5), 0);
        }
        else {
            decoration = new RefreshGridDividerItemDecoration(2, DensityUtils.dpIntToPx(11), 1, DensityUtils.dpIntToPx(16));
            recyclerView.addItemDecoration(decoration);
        }
        adapter = new LiveAudioRoomCommonListAdapter(activity, liveList, 14);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new CommonListRefreshListener(this));
        recyclerView.addOnScrollListener(new CommonListScrollListener(this));
        emptyView.setEmptyText("暂时没有主播开播哟~");
    }

    final void requestData() {
        lastRequestTime = System.currentTimeMillis();
        LiveJsonParser.fetchLivesByTag(tagsId, channelId, tag, this);
    }

    private void stopRefresh() {
        recyclerView.refreshComplete();
    }

    @Override
    public void onPageStr(String etlg) {

    }

    /**
     * Example: on page 1 a result of 3 rooms replaces the list and keeps load-more open; on page 2
     * a result of 0 rooms leaves emptyReached true, so setNoMore(true) stops further load-more.
     */
    @Override
    public void onLiveListLoaded(List<LiveInfo> data, int totalCount, List<LiveRecommendTabAudioBean> tabs) {
        boolean emptyReached = true;
        if (pageIndex == 1) {
            emptyReached = false;
            liveList.clear();
        } else if (data.size() != 0) {
            emptyReached = false;
        }
        liveList.addAll(data);
        pageIndex++;
        adapter.notifyDataSetChanged();
        // Both indicators are closed because the callback cannot tell whether a pull-refresh or a
        // load-more started the request.
        stopRefresh();
        initPageId();
        recyclerView.setNoMore(emptyReached);// 集合中没有数据就禁止加载更多
        updateEmptyView();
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
    public void onCallBackData(String channelId) {
        this.channelId = channelId;
    }

    /**
     * The first showing always calls refresh(). Later showings call it only when the last request is at
     * least 300000 ms old, so at 4 minutes nothing happens.
     */
    @Override
    public void setLoadedTrue(boolean needRefresh) {
        super.setLoadedTrue(needRefresh);
        if (firstLoad) {
            firstLoad = false;
        } else {
            long timeSinceRequest = System.currentTimeMillis() - lastRequestTime;
            if (timeSinceRequest < 5 * 60 * 1000) {
                return;
            }
        }
        // 数据 5 分钟没刷新就自动刷新
        recyclerView.refresh();
    }

    /**
     * Hiding the page calls refresh() with no age check, unlike setLoadedTrue.
     */
    @Override
    public void onPageHide() {
        recyclerView.refresh();
    }

    /**
     * Only ends the load-more state; it does not touch pageIndex.
     */
    protected void initPageId() {
        recyclerView.loadMoreComplete();
    }

    /**
     * liveList and pageIndex stay as they were, so after a failure the empty view reflects
     * whatever rooms were already shown.
     */
    @Override
    public void onFail() {
        stopRefresh();
        initPageId();
        updateEmptyView();
    }

    public void setTagsId(String tagsId) {
        this.tagsId = tagsId;
    }

}
