/*
 * Self-inflating container that shows a list of gift entries in a 4-column grid inside a
 * RecyclerView with nested scrolling turned off. setGifts refills the list that was handed to the
 * adapter at construction, notifies the adapter and shows the view, and an empty input hides the
 * whole view.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.mine.bean.GiftWallInfo;
import com.pelraria.busniess.mine.view.activity.adpter.GiftWallAdapter;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class GiftWallView extends RelativeLayout{

    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private GiftWallAdapter adapter;
    /**
     * This same list instance is passed to the adapter, so setGifts must change its contents in
     * place rather than assign a new list.
     */
    private List<GiftWallInfo> gifts = new ArrayList<>();

    public GiftWallView(Context context) {
        this(context, null);
    }

    public GiftWallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftWallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        findViews();
        setupRecycler();
    }

    private void setupRecycler() {
        // A 4-column non-scrolling grid manager. It is stored in a LinearLayoutManager field, so
        // it must be a subclass of it, and it receives this view as an argument.
        layoutManager = new NonScrollGridLayoutManager(this, context, 4);
        layoutManager.setSmoothScrollbarEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new GiftWallAdapter(context, gifts);
        recyclerView.setLayoutManager(layoutManager);
        // The column count matches the layout manager's 4 columns; 16dp is passed as the divider
        // spacing.
        GridNormalDividerItemDecoration decoration = new GridNormalDividerItemDecoration(4, DensityUtils.dpIntToPx(16), 0, false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }



    private void findViews() {

        View view = LayoutInflater.from(context).inflate(R.layout.gift_wall_view, this, true);
        recyclerView  = view.findViewById(R.id.rv_gift_wall);
    }

    /**
     * A null or empty input only hides the view; the previous items stay in the adapter's list and
     * reappear on the next non-empty call.
     */
    public void setGifts(List<GiftWallInfo> gifts) {
        int visible = View.GONE;
        if (gifts != null && !gifts.isEmpty()) {
            this.gifts.clear();
            this.gifts.addAll(gifts);
            adapter.notifyDataSetChanged();
            visible = View.VISIBLE;
        }
        setVisibility(visible);
    }
}
