/*
 * Shows the head frames owned by a given uid in a three-column grid, loaded in a single request.
 * The constructor builds the list and then calls HeadFrameApi.fetchHeadFrameListByOther, whose
 * FrameListCallback is given this pager. Clicks on frames go to FrameSelectListener, and the
 * activity's HeadFrameCallback is kept in a field. Pull refresh and load-more are both off, so
 * nothing is reloaded after the first request.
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
 * 已拥有头像框
 */
public class FamilyFrameAlreadyHavePager extends BasePager {

    /**
     * The same instance is passed to the adapter, so it is refilled in place rather than replaced.
     */
    List<HeadFrameBean> frames = new ArrayList<>();
    private RecycleEmptyView emptyView;
    FamilyFrameAdapter adapter;
    XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    int index;
    private String uid;
    private Context context;
    FamilyHeadFrameActivity.HeadFrameCallback listener;

    public FamilyFrameAlreadyHavePager(Context context, String uid, FamilyHeadFrameActivity.HeadFrameCallback listener) {
        super(context);
        this.context = context;
        this.uid = uid;
        this.listener = listener;
        // initView must run before loadData, so that the adapter and empty view exist before any
        // frames arrive.
        initView();
        loadData();
    }


    private void loadData() {
        getHeadFrames();
    }

    private void getHeadFrames() {
        HeadFrameApi.fetchHeadFrameListByOther("2", uid, new FrameListCallback(this));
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
        adapter.setListener(new FrameSelectListener(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * Clears the selection on every frame and redraws, leaving no frame marked.
     */
    public void initPageId() {
        for (HeadFrameBean item : frames) {
            item.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    final void updateEmptyView() {
        // The empty view shows only while the frames list holds no items.
        if (frames.size() > 0) {
            emptyView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(VISIBLE);
        }
    }
}
