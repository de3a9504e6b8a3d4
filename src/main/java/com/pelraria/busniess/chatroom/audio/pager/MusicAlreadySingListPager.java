/*
 * Shows the songs already sung in a room in an XRecyclerView backed by a MusicNormalListAdapter
 * over musics. Requests go through KtvMusicApi.searchChosenSongs with a
 * MusicAlreadySingDataCallback, and pull and load-more events go to a
 * MusicAlreadySingRefreshListener. Both get this pager and can reach its package-visible keyword,
 * page, refreshing and list fields. Nothing loads until setLoadedTrue is called with isManual
 * true.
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

public class MusicAlreadySingListPager extends BasePager {
    private final String roomId;
    XRecyclerView recyclerView;
    RecycleEmptyView emptyView;
    MusicNormalListAdapter adapter;
    String keyword = "";
    int page = 1;
    boolean refreshing;
    final List<KtvMusic> musics = new ArrayList<>();
    /**
     * Stays true until the first manual setLoadedTrue, which uses it to choose refresh() over
     * initPageId().
     */
    private boolean firstLoad = true;

    public MusicAlreadySingListPager(@NonNull Context context, String roomId) {
        super(context);
        this.roomId = roomId;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.pager_music_already_sing_list, this);
        recyclerView = (XRecyclerView) findViewById(R.id.recycle);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        emptyView.setEmptyText("暂时没有点过歌哦");
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops rows from cross-fading when they are rebound; the
        // cast assumes the animator is a SimpleItemAnimator.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new MusicNormalListAdapter(musics, roomId);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new MusicAlreadySingRefreshListener(this));
    }

    final void loadData() {
        // Only roomId and keyword are sent, with an empty string between them; page and refreshing
        // are not part of the request.
        KtvMusicApi.searchChosenSongs(roomId, "", keyword, new MusicAlreadySingDataCallback(this));
    }

    @Override
    public void setLoadedTrue(boolean isManual) {
        super.setLoadedTrue(isManual);
        // Only a manual selection loads anything. The first one goes through recyclerView.refresh();
        // every later one resets to page 1 and requests directly.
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
        // keyword and page go back to the values the fields start with, so the next request starts
        // from the beginning, as it does at construction.
        refreshing = true;
        loadData();
    }
}
