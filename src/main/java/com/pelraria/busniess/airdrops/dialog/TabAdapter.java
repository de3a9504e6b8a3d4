/*
 * Builds the tab strip for the send dialog: one title per tabTitles entry and a short line
 * indicator. Each title is recorded in the dialog's titleViews and wired to a TabClickListener
 * that moves the dialog's viewPager to its index, and TabPageChangeListener then prepares the
 * chosen page.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

class TabAdapter extends CommonNavigatorAdapter
{
    final SendAirdropsDialog panel;
    
    TabAdapter(final SendAirdropsDialog panel) {
        this.panel = panel;
    }
    
    @Override
    public int getCount() {
        // A null list counts as zero tabs instead of failing.
        return (this.panel.tabTitles == null) ? 0 : this.panel.tabTitles.size();
    }
    
    @Override
    public IPagerIndicator getIndicator(final Context context) {
        final LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the set 8dp width instead of the title's width; a 2dp
        // radius on a 4dp line rounds its ends fully.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        linePagerIndicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // Giving the same colour twice keeps the line one colour on every tab.
        linePagerIndicator.setColors(ResourceUtils.getColor2(R.color.color_C067F6), ResourceUtils.getColor2(R.color.color_C067F6));
        return linePagerIndicator;
    }
    
    @Override
    public IPagerTitleView getTitleView(final Context context, final int n) {
        // Uses the dialog's context, not the one passed in.
        final SimplePagerTitleViewForMessage simplePagerTitleViewForMessage = new SimplePagerTitleViewForMessage(this.panel.getContext());
        final TextView textView = simplePagerTitleViewForMessage.getTextView();
        textView.setText(this.panel.tabTitles.get(n));
        simplePagerTitleViewForMessage.setSelectedSize(DensityUtils.spToPx(16.0f));
        simplePagerTitleViewForMessage.setNormalSize(DensityUtils.spToPx(14.0f));
        simplePagerTitleViewForMessage.setNormalColor(ResourceUtils.getColor2(R.color.color_666666));
        simplePagerTitleViewForMessage.setSelectedColor(ResourceUtils.getColor2(R.color.color_222222));
        simplePagerTitleViewForMessage.setSelectedTextBold(true);
        textView.setOnClickListener(new TabClickListener(this, n));
        // Each call adds another view, so if titles are built again the earlier views stay in the
        // list beside the new ones.
        this.panel.titleViews.add(simplePagerTitleViewForMessage);
        return simplePagerTitleViewForMessage;
    }
}
