/*
 * A two-column grid of recommended live rooms with exposure logging. setLiveList replaces the
 * shared list and redraws. reportExposure walks the adapter positions, and for each bound
 * LiveListHolder checks whether its top edge lies inside a vertical band. It adds or removes that
 * holder's liveInfo4 in the "main_live_follow_recommend" ScreenLogManager.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.adapter.LiveListAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.holder.LiveListHolder;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LiveFollowRecommendView extends LinearLayout {

    private RecyclerView recyclerView;
    private LiveListAdapter adapter;
    private List<LiveInfo> liveList = new ArrayList<>();
    private GridLayoutManager layoutManager;

    private int listTop;
    private int listBottom;

    public LiveFollowRecommendView(Context context) {
        super(context);
        init(context);
    }

    public LiveFollowRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_follow_recommend_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Grid with two spans, built by NonScrollableGridLayoutManager with this view.
        layoutManager = new NonScrollableGridLayoutManager(this,context, 2);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // 5dp gaps between the two columns, plus 5dp side padding on the list.
        recyclerView.addItemDecoration(new GridNormalDividerItemDecoration(2, DensityUtils.dpIntToPx(5)));
        recyclerView.setPadding(DensityUtils.dpIntToPx(5), 0, DensityUtils.dpIntToPx(5), 0);
        // The adapter holds liveList itself, so setLiveList changes it in place.
        adapter = new LiveListAdapter(context, liveList, false, 3);
        recyclerView.setAdapter(adapter);
        //计算出上限下限,用于曝光计算
        listTop = ScreenUtils.getStatusBarHeight(context) + DensityUtils.dpIntToPx(35);
        listBottom = ScreenUtils.getScreenHeight(context) - DensityUtils.dpIntToPx(49);
    }

    public void reportExposure() {
        for(int i = 0; i < layoutManager.getItemCount(); i++) {
            // Returns null for positions not laid out; those fail the instanceof check, so their
            // logged state is left as it was.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if(holder instanceof LiveListHolder) {
                int[] location = new int[] {0, 0};
                holder.itemView.getLocationInWindow(location);
                // Bounds are exclusive: an item exactly at listTop or listBottom is removed.
                if(location[1] > listTop && location[1] < listBottom) {
                    ScreenLogManager.getInstance("main_live_follow_recommend").addEntity(((LiveListHolder) holder).liveInfo4);
                } else {
                    ScreenLogManager.getInstance("main_live_follow_recommend").removeEntity(((LiveListHolder) holder).liveInfo4);
                }
            }
        }
    }

    /**
     * Copies into the held list, so later changes to the caller's list are not seen.
     */
    public void setLiveList(List<LiveInfo> liveLists) {
        liveList.clear();
        liveList.addAll(liveLists);
        adapter.notifyDataSetChanged();
    }

}
