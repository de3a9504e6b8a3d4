/*
 * Supplies the family pager's tab strip. The tab count comes from pager.titles, and each title
 * view shows one title whose size and colour switch when selected. A click on a title text moves
 * the pager's ViewPager to that index through FamilyTabClickListener. The indicator is a short
 * rounded line under the selected title.
 */
package com.pelraria.busniess.main.view.pager;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

// 家族导航适配器
class MainFamilyNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * The family pager whose titles, resources, activity and viewPager this adapter reads.
     */
    final MainFamilyPager pager;

    MainFamilyNavigatorAdapter(MainFamilyPager pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        // A null titles list counts as zero tabs.
        return pager.titles == null ? 0 : pager.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY gives the line the fixed 8dp width set below, with 4dp height and 3dp
        // corner radius, independent of title length.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(ScreenUtils.dpToPx(context, 4));
        indicator.setLineWidth(ScreenUtils.dpToPx(context, 8));
        indicator.setRoundRadius(ScreenUtils.dpToPx(context, 3));
        // While sliding between tabs, the start edge follows an accelerating curve and the end
        // edge a decelerating one with factor 2.0.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // Both colour arguments are the same title_indicator colour, so the line keeps one colour
        // on every tab.
        indicator.setColors(
                pager.getResources().getColor(R.color.title_indicator),
                pager.getResources().getColor(R.color.title_indicator));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        SimplePagerTitleViewForMessage titleView = new SimplePagerTitleViewForMessage(pager.activity);
        TextView textView = titleView.getTextView();
        // Assumes i is below titles.size(), the count this adapter reports.
        textView.setText(pager.titles.get(i));
        // Selected titles use 20sp and unselected ones 16sp, each converted to pixels.
        titleView.setSelectedSize(DensityUtils.spToPx(20.0f));
        titleView.setNormalSize(DensityUtils.spToPx(16.0f));
        titleView.setNormalColor(ResourceUtils.getColor2(R.color.main_item_title_unselect));
        titleView.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));
        textView.setOnClickListener(new FamilyTabClickListener(this, i));
        return titleView;
    }
}
