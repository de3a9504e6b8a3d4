/*
 * Builds a collapsible banner carousel. init inflates the content, sets up an auto-scrolling
 * InitRecycleViewpager and starts hidden. setBanners copies the list, binds the pages, and shows
 * or hides the view depending on whether the list is empty. Hiding collapses the content height to
 * 0 as well as setting GONE, and showing restores a fixed 90dp height; resumeScroll refuses to
 * restart an empty carousel.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.common.view.widget.RoundCornerRelativeLayout;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LiveListBannerView extends LinearLayout {
    /**
     * The pager is given this copy, not the caller's list, so later edits to the caller's list do
     * not reach the pages.
     */
    List <BannerBean> banners = new ArrayList <> ( );
    Context context;
    private InitRecycleViewpager viewPager;
    private RelativeLayout contentLayout;
    private RoundCornerRelativeLayout cornerLayout;
    /**
     * Stays 0 unless the float constructor is used; that constructor assigns it before init runs,
     * so init can apply it.
     */
    private float cornerSize;

    public LiveListBannerView(Context paramContext) {
        super(paramContext);
        init(paramContext);
    }

    public LiveListBannerView(Context paramContext, float cornerSize) {
        super(paramContext);
        this.cornerSize = cornerSize;
        init(paramContext);
    }

    public LiveListBannerView(Context paramContext, @Nullable AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init(paramContext);
    }

    private void init(Context context) {
        this.context = context;
        contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.live_list_banner_view, null);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shifts the view 2dp to the left and leaves 5dp free on the right.
        contentLayoutParams.setMargins(-DensityUtils.dpIntToPx(2), 0, DensityUtils.dpIntToPx(5), 0);
        setLayoutParams(contentLayoutParams);
        setPadding(0, 0, 0, 0);
        // Added with height 0, so the content stays collapsed until setVisibility(true) sets its
        // height.
        addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        measure(-1, -2);
        viewPager = (InitRecycleViewpager) findViewById(R.id.initRecycleView);
        cornerLayout = (RoundCornerRelativeLayout) contentLayout.findViewById(R.id.rl_banner);
        viewPager.setAutoscroollTime(4000);
        viewPager.setNeedReAutoScroll(true);
        viewPager.setNeedJudgeOutSideWindow(true);
        setVisibility(false);
        // Only a positive size calls setCornerSize, and the float is truncated, e.g. 7.9 becomes
        // 7.
        if (cornerSize > 0) {
            cornerLayout.setCornerSize((int) cornerSize);
        }
    }

    public void pauseScroll() {
        viewPager.stopAutoScroll();
    }

    public void setBanners(List <BannerBean> banners, final int pos) {
        this.banners.clear();
        this.banners.addAll(banners);
        viewPager.setData(R.layout.list_live_top_banner_item, this.banners, new BannerPageBinder2(this, pos));

        // An empty list stops scrolling and collapses the view, so passing no banners hides the
        // carousel.
        if (this.banners.size() > 0) {
            setVisibility(true);
            viewPager.startAutoScroll();
        } else {
            viewPager.stopAutoScroll();
            setVisibility(false);
        }
    }

    public void resumeScroll() {
        if (banners.size() > 0) {
            viewPager.startAutoScroll();
        }
    }

    /**
     * Overloads View.setVisibility(int). The height is written to the layout params that addView
     * attached in init.
     */
    public void setVisibility(boolean show) {
        if (show) {
            contentLayout.getLayoutParams().height = DensityUtils.dpIntToPx(90);
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            contentLayout.getLayoutParams().height = 0;
        }
    }
}
