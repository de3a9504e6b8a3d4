/*
 * Shows recommended family items as a horizontal list inside a frame. initView inflates the layout
 * and attaches a RecyclerView with a custom horizontal layout manager, a divider decoration given
 * 6dp, and an adapter. The adapter receives recommendList itself, so any change to that list
 * appears once the adapter is notified.
 */
package com.pelraria.busniess.family.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.family.adapter.FamilyTopRecommendListAdapter;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyTopRecommendView extends FrameLayout {

    private RecyclerView recyclerView;
    private FamilyTopRecommendListAdapter adapter;
    /**
     * Handed to the adapter by reference. Keep this same instance so the view and the adapter
     * always see the same items.
     */
    private List<FamilyPageItem> recommendList = new ArrayList<>();
    public FamilyTopRecommendView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FamilyTopRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.family_top_recommend_list_item,this);
        LinearLayoutManager manager = new FamilyTopRecommendLayoutManager(this,context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView = this.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(new HDividerItemDecoration(DensityUtils.dpIntToPx(6)));
        adapter = new FamilyTopRecommendListAdapter(context,recommendList);
        recyclerView.setAdapter(adapter);
    }

}
