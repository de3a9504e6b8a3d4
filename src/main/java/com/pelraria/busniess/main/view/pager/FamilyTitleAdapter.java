/*
 * Builds the family pager's navigator tabs from its title list. Each tab is a bottom-aligned,
 * message-style title with 26sp selected and 18sp normal text. Its text view gets a listener that
 * switches the view pager and reports the tab. No indicator is supplied.
 */
package com.pelraria.busniess.main.view.pager;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.xyz.qingtian.R;

class FamilyTitleAdapter extends CommonNavigatorAdapter {

    /**
     * 绑定的外部视图/容器。
     */
    final MainFamilyNewPager pager;

    FamilyTitleAdapter(MainFamilyNewPager mainFamilyNewPager) {
        this.pager = mainFamilyNewPager;
    }

    @Override
    public int getCount() {
        // A null title list yields zero tabs.
        return this.pager.titles == null ? 0 : this.pager.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        // The view is built from the pager's activity; the context passed in by the navigator is
        // not used.
        SimplePagerTitleViewForMessage simplePagerTitleViewForMessage = new SimplePagerTitleViewForMessage(this.pager.activity);
        simplePagerTitleViewForMessage.setIsAlignBottom(true);
        TextView textView = simplePagerTitleViewForMessage.getTextView();
        textView.setText(this.pager.titles.get(position));
        // align the title to the bottom instead of the center
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Dropping the centering rule before adding bottom alignment leaves bottom alignment as
        // the only vertical rule on the text.
        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Both sizes are converted from sp to pixels, so the selected and normal titles follow the
        // user's font scale.
        simplePagerTitleViewForMessage.setSelectedSize(DensityUtils.spToPx(26.0f));
        simplePagerTitleViewForMessage.setNormalSize(DensityUtils.spToPx(18.0f));
        simplePagerTitleViewForMessage.setNormalColor(ResourceUtils.getColor(R.color.main_item_title_unselect));
        simplePagerTitleViewForMessage.setSelectedColor(ResourceUtils.getColor(R.color.main_item_title_select));
        // The listener is set on the inner text view rather than on the title view itself. Its
        // fixed position selects the page and the report.
        textView.setOnClickListener(new TabSwitchClickListener(this, position));
        return simplePagerTitleViewForMessage;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Null is returned, so this adapter supplies no indicator.
        return null;
    }
}
