/*
 * Supplies the tab strip for RedPacketDialog and reads the dialog's titles for both the tab count
 * and the labels. Each title view is styled for its selected and normal states, wired to a
 * PageClickListener with its index and recorded in the dialog's titleViews. A single fixed-width
 * line indicator marks the selected tab.
 */
package com.pelraria.b.m.redpacket.room;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

class RedPacketTitleAdapter extends CommonNavigatorAdapter {
    final RedPacketDialog dialog;

    RedPacketTitleAdapter(RedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // A null titles list gives zero tabs instead of failing.
        return dialog.titles == null ? 0 : dialog.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY uses the fixed line width set below instead of the title's width. The line
        // is 8 dp wide and 4 dp high, with 2 dp rounded ends.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The same color is passed twice, so the indicator keeps one color as it moves between
        // tabs.
        indicator.setColors(ResourceUtils.getColor2(R.color.color_222222), ResourceUtils.getColor2(R.color.color_222222));
        return indicator;
    }

    @Override
    public com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        // The view is built from the dialog's context, not from the context argument.
        SimplePagerTitleViewForMessage titleView = new SimplePagerTitleViewForMessage(dialog.getContext());
        TextView textView = titleView.getTextView();
        textView.setText(dialog.titles.get(index));
        titleView.setMinimumWidth(DensityUtils.dpIntToPx(65));
        // A selected title grows from 14 sp to 16 sp and also turns bold and darker.
        titleView.setSelectedSize(DensityUtils.spToPx(16.0f));
        titleView.setNormalSize(DensityUtils.spToPx(14.0f));
        titleView.setNormalColor(ResourceUtils.getColor2(R.color.color_666666));
        titleView.setSelectedColor(ResourceUtils.getColor2(R.color.color_222222));
        titleView.setSelectedTextBold(true);
        // The click listener receives this adapter and the tab index.
        textView.setOnClickListener(new PageClickListener(this, index));
        // Each call appends to this list, so it grows by one for every title view created,
        // including any that are created again.
        dialog.titleViews.add(titleView);
        return titleView;
    }
}
