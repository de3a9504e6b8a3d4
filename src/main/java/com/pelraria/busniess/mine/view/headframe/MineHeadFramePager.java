/*
 * Shows the frames the account owns in a three-column grid, loaded by one request at construction
 * with paging and pull-to-refresh off. Taps toggle a single mark the same way as the all-frames
 * pager but report isOwned true to the activity. The activity calls setSelectState to mark the
 * worn frame by id and clearSelection on tab changes; both redraw the whole list.
 */
package com.pelraria.busniess.mine.view.headframe;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.headframe.api.HeadFrameApi;
import com.pelraria.headframe.api.HeadFrameListCallback;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class MineHeadFramePager extends BasePager {

    private Context context;

    private HeadFrameActivity.HeadFrameSelectListener listener;

    private XRecyclerView recyclerView;

    private RecycleEmptyView emptyView;

    private LinearLayoutManager layoutManager;
    private HeadFrameAdapter adapter;
    private List<HeadFrameBean> headFrames = new ArrayList<>();

    private int selectedPosition;

    public MineHeadFramePager(Context context, HeadFrameActivity.HeadFrameSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
        initData();
    }

    private void initView() {
        inflate(context, R.layout.pager_common_list, this);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        emptyView.setEmptyText(R.string.head_frame_none);
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Same adapter class as the all-frames pager, constructed with true where that pager
        // passes false.
        adapter = new HeadFrameAdapter(context, headFrames, true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new HeadFrameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // isSelect is flipped, so tapping the marked item again unmarks it and the
                // activity clears its preview.
                HeadFrameBean headFrame = headFrames.get(position);
                headFrame.isSelect = !headFrame.isSelect;
                recyclerView.notifyItemChanged(position);
                // Keeps one marked item from taps: the earlier item is unmarked and redrawn when a
                // different one is tapped.
                if (selectedPosition > -1 && selectedPosition != position) {
                    headFrames.get(selectedPosition).isSelect = false;
                    recyclerView.notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                if (listener != null) {
                    listener.onSelect(true, headFrame);
                }
            }
        });
        // With both pull-to-refresh and load-more off, the list is filled only by the request made
        // in the constructor.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    private void initData() {
        getHeadFrames();
    }

    private void updateEmptyView() {
        emptyView.setVisibility(headFrames.size() > 0 ? GONE : VISIBLE);
    }

    private void getHeadFrames() {
        // One request with no page parameters returns the whole owned list.
        HeadFrameApi.fetchHeadFrameListByOther("0", "", new HeadFrameListCallback() {
            @Override
            public void onResult(boolean isSuc, List<HeadFrameBean> data) {
                // A failed or empty reply leaves the current items in place; only a non-empty
                // success replaces them.
                if (isSuc && data != null && data.size() > 0) {
                    headFrames.clear();
                    headFrames.addAll(data);
                    adapter.notifyDataSetChanged();
                }
                // Runs for every reply, so a failure with nothing loaded shows the empty view.
                updateEmptyView();
            }
        });
    }
    
    /**
     * selectedPosition keeps its value, so the next tap on another item unmarks that position,
     * which is already unmarked.
     */
    public void clearSelection() {
        for (HeadFrameBean headFrame : headFrames) {
            headFrame.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the first item whose id equals id and unmarks nothing else; id must be non-null
     * because equals is called on it, and if the list has not loaded yet or no id matches, no item
     * is marked.
     */
    public void setSelectState(String id) {
        for (int position = 0; position < headFrames.size(); position++) {
            HeadFrameBean headFrame = headFrames.get(position);
            if (id.equals(headFrame.getId())) {
                headFrame.setSelect(true);
                // remember it so a later click deselects it
                selectedPosition = position;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

}
