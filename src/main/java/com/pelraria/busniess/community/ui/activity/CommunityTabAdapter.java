/*
 * Supplies tab titles and a line indicator for the DynamicMessageActivity navigator, reading
 * titles from the activity's tabTitles list. Each title view it builds is also stored in the
 * activity's redPointViews map, keyed by its title. Clicking a title moves the activity's pager to
 * that tab through TabClickListener.
 */
package com.pelraria.busniess.community.ui.activity;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class CommunityTabAdapter extends CommonNavigatorAdapter {
    final DynamicMessageActivity activity;

    CommunityTabAdapter(DynamicMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null title list yields zero tabs instead of failing.
        return activity.tabTitles == null ? 0 : activity.tabTitles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A fixed-size rounded bar, 8dp wide and 4dp high with 3dp corners, that accelerates at
        // the start of a move and decelerates at the end. Both colour slots get the same colour
        // resource, so the bar keeps one colour across tabs.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(
                activity.getResources().getColor(R.color.color_8D57FC),
                activity.getResources().getColor(R.color.color_8D57FC)
        );
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        SimplePagerTitleViewForCommunity commonPagerTitleView = new SimplePagerTitleViewForCommunity(activity);
        TextView tabView = commonPagerTitleView.getTextView();
        tabView.setText(activity.tabTitles.get(i));
        commonPagerTitleView.setSelectedTextBold(false);
        commonPagerTitleView.setMinimumWidth(DensityUtils.dpIntToPx(55));
        commonPagerTitleView.setSelectedSize(DensityUtils.spToPx(16.0f));
        commonPagerTitleView.setNormalSize(DensityUtils.spToPx(16.0f));
        commonPagerTitleView.setNormalColor(ResourceUtils.getColor2(R.color.color_333333));
        commonPagerTitleView.setSelectedColor(ResourceUtils.getColor2(R.color.color_8D57FC));
        tabView.setOnClickListener(new TabClickListener(this, i));
        // Stored under its title text, so tabs with equal titles overwrite each other's entry and
        // only the last one stays in the map.
        activity.redPointViews.put(activity.tabTitles.get(i), commonPagerTitleView);
        return commonPagerTitleView;
    }
}
