/*
 * The followed-live grid with an empty state and exposure logging. setLiveList replaces the shared
 * list and switches between the top container and the empty view with its divider. reportExposure
 * walks the adapter positions, and for each bound LiveListHolder checks its window y against a
 * band below the status bar and above the bottom bar. It then adds or removes that holder's
 * liveInfo4 in the "main_live_follow" ScreenLogManager.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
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

public class LiveFollowTopView extends LinearLayout {

    private RecyclerView recyclerView;
    private LiveListAdapter adapter;
    private GridLayoutManager layoutManager;
    private List<LiveInfo> liveList = new ArrayList<>();
    private LinearLayout topContainer;
    private RecycleEmptyView emptyView;
    private View dividerLine;

    private int listTop;
    private int listBottom;

    public LiveFollowTopView(Context context) {
        super(context);
        init(context);
    }

    public LiveFollowTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_follow_top_view, this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        topContainer = findViewById(R.id.ll_top);
        emptyView = findViewById(R.id.view_empty);
        dividerLine = findViewById(R.id.view_line);
        // Two spans, built by NonVerticalGridLayoutManager with this view.
        layoutManager = new NonVerticalGridLayoutManager(this, context, 2);
        layoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridNormalDividerItemDecoration(2, DensityUtils.dpIntToPx(5)));
        recyclerView.setPadding(DensityUtils.dpIntToPx(5), 0, DensityUtils.dpIntToPx(5), 0);
        // The adapter holds liveList itself; setLiveList changes it in place before notifying.
        adapter = new LiveListAdapter(context, liveList, false, 2);
        recyclerView.setAdapter(adapter);
        // Keeps up to 10 detached item views cached before they are recycled.
        recyclerView.setItemViewCacheSize(10);

        //计算出上限下限,用于曝光计算
        listTop = ScreenUtils.getStatusBarHeight(context) + DensityUtils.dpIntToPx(35);
        listBottom = ScreenUtils.getScreenHeight(context) - DensityUtils.dpIntToPx(49);

        // The fixed Chinese prompt tells the user that followed streams have not started and
        // suggests the recommendations.
        emptyView.setEmptyText("你关注的直播还没开播，看看推荐吧～");
        emptyView.setEmptyImageSizeDp(150, 150);
    }

    public void reportExposure() {
        for(int i = 0; i < layoutManager.getItemCount(); i++) {
            // Null for positions not laid out, which are skipped and keep their last logged state.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if(holder instanceof LiveListHolder) {
                int[] location = new int[] {0, 0};
                holder.itemView.getLocationInWindow(location);
                if(location[1] > listTop && location[1] < listBottom) {
                    ScreenLogManager.getInstance("main_live_follow").addEntity(((LiveListHolder) holder).liveInfo4);
                } else {
                    ScreenLogManager.getInstance("main_live_follow").removeEntity(((LiveListHolder) holder).liveInfo4);
                }
            }
        }
    }

    public void setLiveList(List<LiveInfo> liveLists) {
        liveList.clear();
        liveList.addAll(liveLists);
        adapter.notifyDataSetChanged();
        // A non-empty list shows the top container; an empty one shows the empty view and the
        // divider line instead.
        if (liveList.size()>0){
            topContainer.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
            dividerLine.setVisibility(GONE);
        }else{
            topContainer.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            dividerLine.setVisibility(VISIBLE);
        }
    }
}
