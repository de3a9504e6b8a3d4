/*
 * Self-inflating banner that pages through a copied list of photo items with an auto-scrolling
 * pager and shows a position counter such as 2/5. setItems replaces the list, binds it with the
 * item layout and an item callback, then starts or stops auto-scroll depending on whether the list
 * is empty. A page listener built with this view is handed to the pager and holds it for updating
 * the counter.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.busniess.live.bean.LiveLabelBean2;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class HeadPhotoBannerView extends LinearLayout {

    private InitRecycleViewpager viewPager;

    private TextView indexText;

    Context context;

    /**
     * Stored for click handling; it may remain null if setOnItemClickListener is never called.
     */
    OnItemClickListener listener;

    List<LiveLabelBean2> items = new ArrayList<>();

    public HeadPhotoBannerView(Context context) {
        super(context);
        initViews(context);
    }

    public HeadPhotoBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.banner_head_photo_view, this);
        viewPager = findViewById(R.id.initRecycleView);
        indexText = findViewById(R.id.tv_index);

        // Sets the auto-scroll interval to 4000 and asks the pager to resume auto-scroll and to
        // check whether it is outside the window.
        viewPager.setAutoscroollTime(4000);
        viewPager.setNeedReAutoScroll(true);
        viewPager.setNeedJudgeOutSideWindow(true);
        viewPager.setPageChangeListener(new HeadPhotoBannerPageListener(this));
    }


    /**
     * Positions are zero-based: position 1 with 5 items shows 2/5.
     */
    final void setIndex(int position) {
        indexText.setText((position + 1) + "/" + items.size());
    }

    public void stopScroll() {
        viewPager.stopAutoScroll();
    }

    /**
     * The items are copied into this view's own list, so the caller may change its list afterwards
     * without effect. A null argument throws from addAll.
     */
    public void setItems(List<LiveLabelBean2> items) {
        this.items.clear();
        this.items.addAll(items);
        viewPager.setData(R.layout.item_head_photo_banner, this.items, new BannerItemCallback(this));
        // With an empty list, auto-scroll is stopped and the counter text keeps its previous
        // value.
        if (this.items.size() > 0) {
            viewPager.startAutoScroll();
            setIndex(0);
        } else {
            viewPager.stopAutoScroll();
        }
    }

    /**
     * Resumes only when there is at least one item, which matches setItems.
     */
    public void startScroll() {
        if (items.size() > 0) {
            viewPager.startAutoScroll();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
