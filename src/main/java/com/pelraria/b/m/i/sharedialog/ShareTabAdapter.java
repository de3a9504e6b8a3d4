/*
 * Supplies the tab strip for ShareAppDialog's navigator: one title view per entry in the owner's
 * titles list, plus a short rounded line indicator. Tapping a title hands its index to
 * TabClickListener, which moves the dialog's view pager. The title order must therefore match the
 * pager order built in initPagers.
 */
package com.pelraria.b.m.i.sharedialog;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.xyz.qingtian.R;

class ShareTabAdapter extends CommonNavigatorAdapter {
    final ShareAppDialog gOwner;

    ShareTabAdapter(ShareAppDialog owner) {
        this.gOwner = owner;
    }

    @Override
    public int getCount() {
        // Returns 0 while titles is still null, before initPagers fills it, and 5 afterwards.
        return gOwner.titles == null ? 0 : gOwner.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY uses the fixed line width set below: 8dp wide and 4dp tall, with 2dp
        // rounded ends.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ResourceUtils.getColor2(R.color.title_indicator), ResourceUtils.getColor2(R.color.title_indicator));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleViewForMessage simplePagerTitleView = new SimplePagerTitleViewForMessage(context);
        TextView tv = simplePagerTitleView.getTextView();
        // index comes from the navigator and lies between 0 and getCount() - 1, so titles.get
        // stays in range.
        tv.setText(gOwner.titles.get(index));
        // Selected titles grow to 22sp and turn bold; unselected ones are 16sp in the unselect
        // color.
        simplePagerTitleView.setSelectedSize(DensityUtils.spToPx(22.0f));
        simplePagerTitleView.setSelectedTextBold(true);
        simplePagerTitleView.setNormalSize(DensityUtils.spToPx(16.0f));
        simplePagerTitleView.setNormalColor(ResourceUtils.getColor2(R.color.main_item_title_unselect));
        simplePagerTitleView.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));
        tv.setOnClickListener(new TabClickListener(this, index));
        return simplePagerTitleView;
    }
}
