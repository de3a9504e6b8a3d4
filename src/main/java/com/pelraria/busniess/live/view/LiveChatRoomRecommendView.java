/*
 * Shows a list of LiveInfo entries in a horizontally scrolling RecyclerView inflated from a
 * layout. The adapter is built once, in initViews, over the items field. setData refills that same
 * list instance, passes fm to the adapter as its source type and calls notifyDataSetChanged.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.live.adapter.LiveChatRoomRecommendAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LiveChatRoomRecommendView extends LinearLayout {

    private RecyclerView recyclerView;
    private LiveChatRoomRecommendAdapter adapter;
    /**
     * Given to the adapter once; setData clears and refills this same instance rather than
     * replacing it.
     */
    private List<LiveInfo> items = new ArrayList<>();

    public LiveChatRoomRecommendView(Context context) {
        super(context);
        initViews(context);
    }

    public LiveChatRoomRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(getContext(), R.layout.live_chat_room_recommend_view, this);
        recyclerView = findViewById(R.id.rv_live_chat_room_recommend);
        // Horizontal and not reversed, with canScrollVertically forced to false.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        adapter = new LiveChatRoomRecommendAdapter(context, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Item spacing built from 8dp and 16dp, converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new HDividerItemDecoration(DensityUtils.dp2px(8), DensityUtils.dp2px(16)));
    }

    public void setData(List<LiveInfo> infos, int fm) {
        // A null list leaves both the shown items and the adapter's source type unchanged, while
        // an empty list clears the strip.
        if (infos != null) {
            adapter.setSourceType(fm);
            items.clear();
            items.addAll(infos);
            adapter.notifyDataSetChanged();
        }
    }
}
