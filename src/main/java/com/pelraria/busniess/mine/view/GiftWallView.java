/*
 * Displays a gift wall as a four-column grid that does not scroll by itself. The adapter is built
 * over the gifts list, and updateGifts refills that same list in place and then notifies the
 * adapter, so the list instance must not be replaced. Empty or null data hides the whole view.
 */
package com.pelraria.busniess.mine.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.mine.bean.GiftWallInfo;
import com.pelraria.busniess.mine.view.activity.adpter.GiftWallAdapter;
import com.pelraria.common.imagepicker.utils.GridSpaceItemDecoration;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：礼物墙
 */
public class GiftWallView extends RelativeLayout {

    private List<GiftWallInfo> gifts;
    private LinearLayoutManager layoutManager;
    private GiftWallAdapter giftAdapter;
    private RecyclerView recyclerView;
    private Context context;

    public GiftWallView(Context context) {
        this(context, null);
    }

    public GiftWallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftWallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        gifts = new ArrayList<>();
        initViews();
        setupRecycler();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_wall_view, this, true);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_gift_wall);
    }

    private void setupRecycler() {
        // Vertical scrolling is turned off here and nested scrolling on the RecyclerView, so the
        // grid does not scroll itself and leaves scrolling to its parent.
        layoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        giftAdapter = new GiftWallAdapter(context, gifts);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing decoration for four columns with 16dp gaps; its span count must match the layout
        // manager's 4.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtils.dp2px(16), 0));
        recyclerView.setAdapter(giftAdapter);
    }

    public void updateGifts(List<GiftWallInfo> giftData) {
        // On null or empty input the old items stay in the list and the view is only set to GONE;
        // non-empty input replaces all items and shows the view.
        int v = GONE;
        if (giftData != null && !giftData.isEmpty()) {
            gifts.clear();
            gifts.addAll(giftData);
            giftAdapter.notifyDataSetChanged();
            v = VISIBLE;
        }
        setVisibility(v);
    }

}
