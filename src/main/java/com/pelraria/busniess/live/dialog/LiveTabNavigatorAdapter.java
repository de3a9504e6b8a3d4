/*
 * Builds the tab strip for LiveManageDialog: one title per entry in the dialog's titles list, plus
 * a short fixed-size underline. Each title grows and turns bold when selected, registers itself in
 * the dialog's titleViews, and on tap moves the dialog's view pager through TabClickListener.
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

class LiveTabNavigatorAdapter extends CommonNavigatorAdapter {
    final LiveManageDialog dialog;

    LiveTabNavigatorAdapter(LiveManageDialog liveManageDialog) {
        dialog = liveManageDialog;
    }

    @Override
    public int getCount() {
        // Zero until initPagers fills titles, so no tabs are built before then.
        return dialog.titles == null ? 0 : dialog.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the set 8 dp width instead of the tab's width; both colours are the
        // same, so nothing blends while swiping.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(dialog.getContext(), R.color.friends_item_title_select),
                ContextCompat.getColor(dialog.getContext(), R.color.friends_item_title_select));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Built with the dialog's context rather than the one passed in.
        SimplePagerTitleViewForMessage commonPagerTitleView = new SimplePagerTitleViewForMessage(dialog.getContext());
        TextView tabText = commonPagerTitleView.getTextView();
        // index runs from 0 to getCount() minus one, matching titles and pager order.
        tabText.setText(dialog.titles.get(index));
        commonPagerTitleView.setSelectedSize(DensityUtils.spToPx(16.0f));
        commonPagerTitleView.setSelectedTextBold(true);
        commonPagerTitleView.setNormalSize(DensityUtils.spToPx(15.0f));
        commonPagerTitleView.setNormalColor(ResourceUtils.getColor2(R.color.main_item_title_unselect));
        commonPagerTitleView.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));

        tabText.setOnClickListener(new TabClickListener(this, index));
        // Appended on every call; nothing here clears the list.
        dialog.titleViews.add(commonPagerTitleView);
        return commonPagerTitleView;
    }
}
