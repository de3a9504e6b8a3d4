/*
 * Builds the beauty panel's tab strip from the panel's titles. Each title gets one view, grey when
 * idle and darker when selected, and tapping it moves the panel's pager to that title's index. A
 * single fixed-size line marks the selected tab.
 */
package com.pelraria.busniess.faceunity.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.xyz.qingtian.R;

/**
 * Tab strip of the beauty panel (美颜, 滤镜): a tapped title shows its page.
 */
class PanelNavigatorAdapter extends CommonNavigatorAdapter {
    final FaceUnityPagerPanel panel;

    PanelNavigatorAdapter(FaceUnityPagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public int getCount() {
        // A null title list gives no tabs instead of failing. getTitleView reads the same list by
        // index, so this count must match it.
        return panel.titles == null ? 0 : panel.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleViewForMessage titleView = new SimplePagerTitleViewForMessage(context);
        TextView textView = titleView.getTextView();
        // index comes from the navigator and must be below getCount.
        textView.setText(panel.titles.get(index));
        titleView.setNormalColor(ResourceUtils.getColor2(R.color.color_666666));
        titleView.setSelectedColor(ResourceUtils.getColor2(R.color.color_222222));
        // The listener goes on the text view, and the final index ties each tab to its own page.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only changes the pager page; the selected colors follow from the pager's
                // own page change.
                panel.viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // With MODE_EXACTLY the line uses the fixed width set below (12 dp, 2 dp high) instead of
        // the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 2));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 12));
        indicator.setColors(ResourceUtils.getColor2(R.color.color_222222));
        return indicator;
    }
}
