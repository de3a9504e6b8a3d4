/*
 * Shows a horizontal list of recommended live rooms. initView inflates the layout and wires a
 * RecyclerView to a RecommendLiveAdapter built over liveRooms. loadRecommend requests lives for
 * the given id through GroupApi, passing a RecommendLiveListCallback tied to this view.
 */
package com.pelraria.busniess.im.layout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.busniess.im.layout.view.adapter.RecommendLiveAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.chat.message.GroupApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendLiveRoomView extends FrameLayout {
    private RecyclerView recyclerView;
    List<LiveInfo> liveRooms = new ArrayList();
    RecommendLiveAdapter adapter;

    public RecommendLiveRoomView(Context context) {
        super(context);
        this.initView(context);
    }

    public RecommendLiveRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public RecommendLiveRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.recommend_live_room, this);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.rv_recommend);
        // The horizontal, non-reversed WrapContentLinearLayoutManager places items from the start
        // edge in a single row.
        this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives this view and the liveRooms list, which field initialisation
        // creates before any constructor body runs.
        this.adapter = new RecommendLiveAdapter(this, context, this.liveRooms);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void loadRecommend(String liveId) {
        GroupApi.fetchFamilyLives(liveId, new RecommendLiveListCallback(this));
    }
}
