/*
 * Supplies MusicListPager's tab strip: one title per entry in pageTitles and a short line
 * indicator. getCount reads pageTitles on each call, and each title's text view gets a
 * MusicTabClickListener carrying its index, so tapping it moves childPager to that tab.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.xyz.qingtian.R;

/**
 * 子 Tab 标签导航适配器，负责渲染 Tab 标题样式和点击跳转。
 */
class MusicTabNavigatorAdapter extends CommonNavigatorAdapter {

    final MusicListPager pager;

    MusicTabNavigatorAdapter(MusicListPager pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        // With pageTitles still null the strip has no tabs, and getTitleView, which indexes
        // pageTitles, is not reached through this count.
        if (null == pager.pageTitles) {
            return 0;
        }
        return pager.pageTitles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY gives a fixed 8dp wide, 2dp high line with 1dp rounded corners.
        lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        lineIndicator.setLineHeight(DensityUtils.dpToPx(context, 2));
        lineIndicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        lineIndicator.setRoundRadius(DensityUtils.dpToPx(context, 1));
        lineIndicator.setStartInterpolator(new AccelerateInterpolator());
        lineIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // Both colors are the same, so the line does not change color while moving between tabs.
        lineIndicator.setColors(
                ContextCompat.getColor(context, R.color.color_222222),
                ContextCompat.getColor(context, R.color.color_222222)
        );
        return lineIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        SimplePagerTitleViewForMessage titleView = new SimplePagerTitleViewForMessage(context);
        TextView titleText = titleView.getTextView();
        titleText.setText(pager.pageTitles.get(i));
        // Selected and normal sizes are both 13sp, so only bold text and color 222222 against
        // 999999 mark the selected tab.
        titleView.setSelectedSize(DensityUtils.spToPx(13.0f));
        titleView.setSelectedTextBold(true);
        titleView.setNormalSize(DensityUtils.spToPx(13.0f));
        titleView.setNormalColor(ResourceUtils.getColor2(R.color.color_999999));
        titleView.setSelectedColor(ResourceUtils.getColor2(R.color.color_222222));
        // The listener is set on the inner text view, so only taps on the text switch tabs.
        titleText.setOnClickListener(new MusicTabClickListener(this, i));
        return titleView;
    }
}
