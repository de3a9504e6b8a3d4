/*
 * Shows every available avatar frame in a three-column grid, loaded from HeadFrameApi nine at a
 * time as the user scrolls to the end. The constructor builds the list, wires the adapter over the
 * headFrames list and requests the first page. Each later page is requested by the load-more
 * listener. A tap toggles one item, unmarks the previously tapped one, and reports the item to the
 * activity with isOwned false. The activity calls clearSelection when tabs change.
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

public class AllHeadFramePager extends BasePager {

    private Context context;

    private HeadFrameActivity.HeadFrameSelectListener listener;

    private XRecyclerView recyclerView;

    private RecycleEmptyView emptyView;

    private LinearLayoutManager layoutManager;
    private HeadFrameAdapter adapter;
    /**
     * The adapter is given this list itself, so it is changed in place and the adapter is notified
     * rather than handed a new list.
     */
    private List<HeadFrameBean> headFrames = new ArrayList<>();

    /**
     * Next page to request, starting at 1; it advances only after a page returns at least one
     * item, so a failed response asks for the same page on the next load-more.
     */
    private int page = 1;

    /**
     * Index of the last tapped item, starting at 0; the click handler unmarks that item whenever a
     * different one is tapped.
     */
    private int selectedPosition;

    public AllHeadFramePager(Context context, HeadFrameActivity.HeadFrameSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // initView must run first because the fetch callback uses recyclerView, adapter and
        // emptyView, which initView creates.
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
        adapter = new HeadFrameAdapter(context, headFrames, false);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new HeadFrameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // isSelect is flipped, so tapping the marked item again unmarks it and the
                // listener receives an item with isSelect false, which the activity treats as
                // clearing the preview.
                HeadFrameBean headFrame = headFrames.get(position);
                headFrame.isSelect = !headFrame.isSelect;
                recyclerView.notifyItemChanged(position);
                // Keeps one marked item: the earlier tap's item is unmarked and redrawn when a
                // different item is tapped.
                if (selectedPosition > -1 && selectedPosition != position) {
                    headFrames.get(selectedPosition).isSelect = false;
                    recyclerView.notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                if (listener != null) {
                    listener.onSelect(false, headFrame);
                }
            }
        });
        // Pull-to-refresh is off and onRefresh is empty, so items arrive only from the first
        // request and from onLoadMore.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                getHeadFrames();
            }
        });
    }

    private void initData() {
        getHeadFrames();
    }

    private void updateEmptyView() {
        emptyView.setVisibility(headFrames.size() > 0 ? GONE : VISIBLE);
    }

    private void getHeadFrames() {
        HeadFrameApi.fetchHeadFrameList(String.valueOf(page), String.valueOf(9), "0", new HeadFrameListCallback() {
            @Override
            public void onResult(boolean isSuc, List<HeadFrameBean> data) {
                // reset runs before the result is checked, so it happens on failed replies too.
                recyclerView.reset();
                if (isSuc) {
                    if (data != null && data.size() > 0) {
                        // Page 1 replaces any existing items; later pages append.
                        if (page <= 1) {
                            headFrames.clear();
                        }
                        page++;
                        headFrames.addAll(data);
                        // The start index is the first new item's position plus one; e.g. with 9
                        // items already shown and 9 more arriving, size is 18, so the range starts
                        // at 10 and covers 9 items.
                        adapter.notifyItemRangeInserted(headFrames.size() - data.size() + 1, data.size());
                    } else {
                        // A successful reply with no items tells the recycler view there is
                        // nothing more to load.
                        recyclerView.setNoMore(true);
                    }
                }
                // Runs after failures too, so a failed first request leaves the empty view
                // showing.
                updateEmptyView();
            }
        });
    }

    /**
     * Unmarks every item and redraws the whole list; selectedPosition keeps its value.
     */
    public void clearSelection() {
        for (HeadFrameBean headFrame : headFrames) {
            headFrame.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

}
