/*
 * Builds the tab strip for the gift pager: the tab count comes from the pager's titles, plus a
 * short line indicator and one text title per tab. Each title is registered in the pager's title
 * list, and a click on it switches the pager's ViewPager to that tab.
 */
package com.pelraria.busniess.gift.fragment;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelraria.gift.cache.GiftTypes;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

class GiftTabNavigatorAdapter extends CommonNavigatorAdapter {
    final GiftTabWidgetPager pager;

    GiftTabNavigatorAdapter(GiftTabWidgetPager giftTabWidgetPager) {
        this.pager = giftTabWidgetPager;
    }

    @Override // com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
    public int getCount() {
        // A null title list gives zero tabs instead of failing.
        return pager.tabTitles == null ? 0 : pager.tabTitles.size();
    }

    @Override // com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // Exact mode with a fixed width gives a 12 dp by 2 dp line with 1 dp round corners; it
        // accelerates out at the start and decelerates at the end.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(DensityUtils.dpToPx(context, 2));
        linePagerIndicator.setLineWidth(DensityUtils.dpToPx(context, 12));
        linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(context, 1));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The same colour is passed twice, so the line keeps one colour through every tab change.
        linePagerIndicator.setColors(ResourceUtils.getColor2(R.color.color_C067F6), ResourceUtils.getColor2(R.color.color_C067F6));
        return linePagerIndicator;
    }

    @Override // com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
    public IPagerTitleView getTitleView(Context context, int i) {
        // The view is built with the pager's context, not the context passed in.
        SimplePagerTitleViewForMessage simplePagerTitleViewForMessage = new SimplePagerTitleViewForMessage(pager.getContext());
        TextView textView = simplePagerTitleViewForMessage.getTextView();
        textView.setText(pager.tabTitles.get(i));
        // Selected and normal sizes are both 16 sp, so selecting a tab changes only its colour,
        // never its size.
        simplePagerTitleViewForMessage.setSelectedSize(DensityUtils.spToPx(16.0f));
        simplePagerTitleViewForMessage.setNormalSize(DensityUtils.spToPx(16.0f));
        simplePagerTitleViewForMessage.setNormalColor(ResourceUtils.getColor2(R.color.color_999999));
        // Free gift sources use a dark grey highlight; all other sources use the purple one.
        simplePagerTitleViewForMessage.setSelectedColor(ResourceUtils.getColor2(GiftTypes.isFreeGiftType(pager.getSource()) ? R.color.color_333333 : R.color.color_C067F6));
        simplePagerTitleViewForMessage.setSelectedTextBold(false);
        textView.setOnClickListener(new TabClickListener(this, i));
        // Each call appends, so the list grows by one entry for each title view created.
        pager.titleViews.add(simplePagerTitleViewForMessage);
        return simplePagerTitleViewForMessage;
    }
}
