/*
 * Supplies the dialog's tab strip: one title view per entry in dialog.titles and a single line
 * indicator, styled here and wired to TabClickListener. It reads the dialog's package-private
 * titles and isOwner fields and appends each title view it creates to dialog.titleViews. It
 * therefore gives useful output only once initPages has filled titles.
 */
package com.pelraria.chatroom.manage;

import android.content.Context;
import android.view.View;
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

class TabNavigatorAdapter extends CommonNavigatorAdapter {

    final LiveManageDialog dialog;

    TabNavigatorAdapter(LiveManageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // Reports zero tabs while titles is null, that is, before initPages has run.
        return dialog.titles == null ? 0 : dialog.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The bar is a fixed 8dp wide and 4dp high with 2dp rounded ends; the accelerate and
        // decelerate interpolators shape how it moves between tabs.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // Non-owners get an INVISIBLE indicator, which still takes up its layout space but is not
        // drawn.
        if (!dialog.isOwner) {
            indicator.setVisibility(View.INVISIBLE);
        }
        // The same color is passed twice, so the bar keeps one color on every tab.
        indicator.setColors(ContextCompat.getColor(dialog.getContext(), R.color.friends_item_title_select),
                ContextCompat.getColor(dialog.getContext(), R.color.friends_item_title_select));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleViewForMessage simplePagerTitleView = new SimplePagerTitleViewForMessage(dialog.getContext());
        TextView textView = simplePagerTitleView.getTextView();
        textView.setText(dialog.titles.get(index));
        simplePagerTitleView.setSelectedSize(DensityUtils.spToPx(16f));
        simplePagerTitleView.setSelectedTextBold(true);
        simplePagerTitleView.setNormalSize(DensityUtils.spToPx(15f));
        simplePagerTitleView.setNormalColor(ResourceUtils.getColor2(R.color.main_item_title_unselect));
        simplePagerTitleView.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));
        // Only taps on the text view, not on the whole title view, switch the page.
        textView.setOnClickListener(new TabClickListener(this, index));
        // Every call appends, so titleViews grows by one each time the navigator asks for a title
        // view.
        dialog.titleViews.add(simplePagerTitleView);
        return simplePagerTitleView;
    }

}
