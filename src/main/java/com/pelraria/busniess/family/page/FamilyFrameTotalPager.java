/*
 * Lists all head frames in a three-column grid, loaded in pages of nine. initView builds the list,
 * turns off pull refresh, hands load-more to FamilyFrameRefreshListener and sends the first
 * request. Each request asks for the page held in pageNo, which starts at 1 and is never changed
 * in this class. FamilyFrameLoadCallback and the select listener are both given this pager, and
 * the activity's HeadFrameCallback is kept for them.
 */
package com.pelraria.busniess.family.page;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.headframe.api.HeadFrameApi;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.family.activity.FamilyHeadFrameActivity;
import com.pelraria.busniess.family.adapter.FamilyFrameAdapter;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部头像框
 */
public class FamilyFrameTotalPager extends BasePager {

    /**
     * The same instance is passed to the adapter, so it is refilled in place rather than replaced.
     */
    List<HeadFrameBean> frames = new ArrayList<>();
    private RecycleEmptyView emptyView;
    FamilyFrameAdapter adapter;
    XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    int index;
    int pageNo = 1;
    private Context context;
    FamilyHeadFrameActivity.HeadFrameCallback listener;

    public FamilyFrameTotalPager(Context context, FamilyHeadFrameActivity.HeadFrameCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }


    private void initView() {
        inflate(context, R.layout.pager_common_list, this);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        emptyView.setEmptyText(R.string.head_frame_none);
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FamilyFrameAdapter(context, frames);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        GridNormalDividerItemDecoration diver = new GridNormalDividerItemDecoration(3, DensityUtils.dpIntToPx(10), 1);
        recyclerView.addItemDecoration(diver);
        adapter.setListener(new HeadFrameSelectListener(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new FamilyFrameRefreshListener(this));
        // The first page is requested as soon as the views are wired; there is no separate load
        // step.
        getHeadFrames();
    }

    final void getHeadFrames() {
        // The page number and the page size of 9 are sent as strings; pageNo is read from the
        // field and not advanced here.
        HeadFrameApi.fetchHeadFrameList(pageNo + "", 9 + "", "2", new FamilyFrameLoadCallback(this));
    }

    /**
     * Clears the selection on every loaded frame and redraws, leaving no frame marked.
     */
    public void initPageId() {
        for (HeadFrameBean item : frames) {
            item.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    final void updateEmptyView() {
        if (frames.size() > 0) {
            emptyView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(VISIBLE);
            // With no frames loaded, the list's load-more state is also marked complete.
            recyclerView.loadMoreComplete();
        }
    }
}
