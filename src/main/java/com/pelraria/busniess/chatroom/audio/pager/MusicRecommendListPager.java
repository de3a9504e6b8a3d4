/*
 * Shows recommended songs for a room in an XRecyclerView with a MusicNormalListAdapter over
 * musics. Pull and load-more events go to RecommendListRefreshListener, and loadData asks
 * KtvMusicApi.getRecommendSongs with a RecommendListLoadCallback; both take this pager and can
 * reach its package-visible state. A first refresh starts while the view is built, and
 * setLoadedTrue with isManual true loads again.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.busniess.chatroom.audio.adapter.MusicNormalListAdapter;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class MusicRecommendListPager extends BasePager {
    private final String roomId;
    XRecyclerView recyclerView;
    RecycleEmptyView emptyView;
    MusicNormalListAdapter adapter;
    String keyword = "";
    int page = 1;
    boolean refreshing;
    final List<KtvMusic> musics = new ArrayList<>();
    /**
     * True until the first manual setLoadedTrue, which then calls refresh() a second time; after
     * that initPageId is used.
     */
    private boolean firstLoad = true;

    public MusicRecommendListPager(@NonNull Context context, String roomId) {
        super(context);
        this.roomId = roomId;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.pager_music_recommend_list, this);
        recyclerView = (XRecyclerView) findViewById(R.id.recycle);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        emptyView.setEmptyText("暂时没有推荐歌曲");
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        adapter = new MusicNormalListAdapter(musics, roomId);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off after the adapter is attached; the cast assumes a
        // SimpleItemAnimator.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        recyclerView.setLoadingListener(new RecommendListRefreshListener(this));

        // Unlike MusicAlreadySingListPager, this calls refresh() already during construction; the first
        // manual setLoadedTrue calls it again.
        recyclerView.refresh();
    }

    final void loadData() {
        // Only roomId and keyword are sent; page is not part of the request.
        KtvMusicApi.getRecommendSongs(roomId, keyword, new RecommendListLoadCallback(this));
    }

    @Override
    public void setLoadedTrue(boolean isManual) {
        super.setLoadedTrue(isManual);
        // Only a manual selection loads. The first one calls recyclerView.refresh(); later ones restart
        // from page 1.
        if (isManual) {
            if (firstLoad) {
                recyclerView.refresh();
                firstLoad = false;
            } else {
                initPageId();
            }
        }
    }

    public void initPageId() {
        keyword = "";
        page = 1;
        // page goes back to 1 and keyword to empty, the values the fields start with, so after
        // page 3 has loaded the next request starts over.
        refreshing = true;
        loadData();
    }
}
