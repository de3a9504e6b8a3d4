/*
 * Supplies the tab strip of OrderManagerActivity: one title view per entry in activity.titles and
 * a single rounded line indicator. Clicking a title's text moves activity.viewPager to that index
 * through TabClickListener, so the titles have to line up index for index with the pager's pages.
 * The indicator and the title views take their colours from app resources.
 */
package com.pelraria.busniess.mine.order.activity;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class OrderTabAdapter extends CommonNavigatorAdapter {
    final OrderManagerActivity activity;

    OrderTabAdapter(OrderManagerActivity oma) {
        super();
        activity = oma;
    }

    @Override
    public int getCount() {
        // A null titles list gives zero tabs instead of an exception. getTitleView has no such
        // check and indexes titles directly with i.
        return activity.titles == null ? 0 : activity.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        linePagerIndicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        linePagerIndicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(context, 3));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The start and end colours are both title_indicator, so the line keeps one colour while
        // it slides between tabs.
        linePagerIndicator.setColors(activity.getResources().getColor(R.color.title_indicator), activity.getResources().getColor(R.color.title_indicator));
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        SimplePagerTitleViewForMessage titleView = new SimplePagerTitleViewForMessage(activity);
        TextView textView = titleView.getTextView();
        textView.setText(activity.titles.get(i));
        titleView.setMinimumWidth(DensityUtils.dpIntToPx(55));
        // The selected and normal sizes are both 14 sp, so only the colour marks the selected tab.
        titleView.setSelectedSize(DensityUtils.spToPx(14.0f));
        titleView.setNormalSize(DensityUtils.spToPx(14.0f));
        titleView.setNormalColor(ResourceUtils.getColor2(R.color.color_666666));
        titleView.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));
        // Each listener captures its own i, so a tap switches the pager to that tab's index.
        textView.setOnClickListener(new TabClickListener(OrderTabAdapter.this, i));
        return titleView;
    }

}
