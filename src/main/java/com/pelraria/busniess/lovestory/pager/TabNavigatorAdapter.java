/*
 * Supplies the tab bar for MainLoveStoryPager: one title view per entry in tabTitles, plus a short
 * rounded line indicator. Each title view gets a TabClickListener for its index and is recorded in
 * the main pager's titleViews under its title text.
 */
package com.pelraria.busniess.lovestory.pager;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.xyz.qingtian.R;

class TabNavigatorAdapter extends CommonNavigatorAdapter {

    final MainLoveStoryPager mainPager;

    TabNavigatorAdapter(MainLoveStoryPager mainPager) {
        this.mainPager = mainPager;
    }

    @Override
    public int getCount() {
        // Zero tabs when the title list is null; otherwise one per title, which is two after
        // initPagers.
        return mainPager.tabTitles == null ? 0 : mainPager.tabTitles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Exact mode uses the fixed size given below, an 8dp wide, 4dp tall line with 3dp corners,
        // regardless of the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The same color is given twice, so the indicator keeps one color while moving between
        // tabs.
        indicator.setColors(
                mainPager.activity.getResources().getColor(R.color.title_indicator),
                mainPager.activity.getResources().getColor(R.color.title_indicator)
        );
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleViewForCommunity simplePagerTitleView = new SimplePagerTitleViewForCommunity(mainPager.activity);
        TextView textView = simplePagerTitleView.getTextView();
        textView.setText(mainPager.tabTitles.get(index));
        simplePagerTitleView.setMinimumWidth(DensityUtils.dpIntToPx(55));
        // Selected titles are drawn at 20sp and unselected ones at 16sp, both converted to pixels.
        simplePagerTitleView.setSelectedSize(DensityUtils.spToPx(20f));
        simplePagerTitleView.setNormalSize(DensityUtils.spToPx(16f));
        simplePagerTitleView.setNormalColor(ResourceUtils.getColor2(R.color.main_item_title_unselect));
        simplePagerTitleView.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));
        // The click listener is set on the inner text view, not on the title view itself.
        textView.setOnClickListener(new TabClickListener(this, index));
        // The map is keyed by title text, so if two tabs shared a title, only the later view would
        // be kept.
        mainPager.titleViews.put(mainPager.tabTitles.get(index), simplePagerTitleView);
        return simplePagerTitleView;
    }

}
