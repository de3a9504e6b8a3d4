/*
 * Tab strip adapter for the indicator in LiveOnlineUserDialog. The tab count and labels come from
 * the dialog's titles list, and each tab is a text title that grows and turns bold when selected.
 * A tap on a tab moves the dialog's ViewPager to that index through TabClickListener2, and a short
 * dark line marks the selected tab.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class LiveOnlineTabAdapter extends CommonNavigatorAdapter {
    /**
     * Package-visible so TabClickListener2 can reach the dialog's ViewPager through it.
     */
    final LiveOnlineUserDialog owner;

    LiveOnlineTabAdapter(LiveOnlineUserDialog liveOnlineUserDialog) {
        this.owner = liveOnlineUserDialog;
    }


    @Override
    public int getCount() {
        // titles is null until loadPagers fills it, so the strip has no tabs before then.
        return owner.titles == null ? 0 : owner.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the fixed 8dp width set below rather than the width of
        // the tab.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        linePagerIndicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // Both colour entries are the same, so the line does not change colour between tabs.
        linePagerIndicator.setColors(ContextCompat.getColor(owner.getContext(), R.color.color_222222), ContextCompat.getColor(owner.getContext(), R.color.color_222222));
        return linePagerIndicator;
    }


    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        SimplePagerTitleViewForMessage simplePagerTitleViewForMessage = new SimplePagerTitleViewForMessage(owner.getContext());
        TextView textView = simplePagerTitleViewForMessage.getTextView();
        // i indexes titles directly, which follow the same order as the dialog's pagers.
        textView.setText(owner.titles.get(i));
        simplePagerTitleViewForMessage.setSelectedSize(DensityUtils.spToPx(16.0f));
        simplePagerTitleViewForMessage.setSelectedTextBold(true);
        simplePagerTitleViewForMessage.setNormalSize(DensityUtils.spToPx(15.0f));
        simplePagerTitleViewForMessage.setNormalColor(ResourceUtils.getColor2(R.color.color_666666));
        simplePagerTitleViewForMessage.setSelectedColor(ResourceUtils.getColor2(R.color.color_222222));
        // The click listener sits on the inner TextView and carries this tab's index.
        textView.setOnClickListener(new TabClickListener2(this, i));
        return simplePagerTitleViewForMessage;
    }
}
