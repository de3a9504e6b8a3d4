/*
 * Builds the tab strip for ImagePickerActivity from its tabTitles and pagers lists. getTitleView
 * reads both lists with the same index, so they must have the same length and order. Each title
 * view it creates is added to the activity's titleViews, which TabClickListener later walks, and
 * gets a click listener bound to its index. The line indicator is drawn in transparent colours, so
 * a selected tab is marked only by its title style.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;
import com.pelraria.common.imagepicker.view.pager.ImagePickerPager;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class PickerNavigatorAdapter extends CommonNavigatorAdapter {
    final ImagePickerActivity activity;

    PickerNavigatorAdapter(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null title list gives zero tabs instead of an exception.
        return this.activity.tabTitles == null ? 0 : this.activity.tabTitles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
        indicator.setColors(this.activity.getResources().getColor(R.color.transparent), this.activity.getResources().getColor(R.color.transparent));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final SimplePagerTitleViewForCommunity titleView = new SimplePagerTitleViewForCommunity(this.activity);
        titleView.getTextView().setText(this.activity.tabTitles.get(index));
        // Only a tab backed by an ImagePickerPager can expand, and that is what lets a second tap
        // on the selected tab toggle the folder window.
        titleView.setExpandable(this.activity.pagers.get(index) instanceof ImagePickerPager);
        titleView.setMinimumWidth(DensityUtils.dpIntToPx(60));
        // Selected titles use 22sp and normal titles 16sp in the same colour, so text size is the
        // only thing that marks the selected tab.
        titleView.setSelectedSize(DensityUtils.spToPx(22.0F));
        titleView.setNormalSize(DensityUtils.spToPx(16.0F));
        titleView.setNormalColor(ResourceUtils.getColor(R.color.color_333333));
        titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_333333));
        titleView.setOnClickListener(new TabClickListener(this, titleView, index));
        // Each new title view is appended to titleViews in creation order.
        this.activity.titleViews.add(titleView);
        return titleView;
    }
}
