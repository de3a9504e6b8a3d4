/*
 * Supplies the tab titles for the dialog's CommonNavigator. The count and each label come from the
 * dialog's titles list, so the tabs follow the pager order. Each title uses 16sp text in both
 * states, bold and darker when selected and grey otherwise. No indicator is drawn, since
 * getIndicator returns null. Tapping a title switches the view pager through
 * MusicTabClickListener.
 */
package com.pelraria.ktv.dialog;

import android.content.Context;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.xyz.qingtian.R;

class MusicTabAdapter extends CommonNavigatorAdapter {
    final KtvMusicListDialog dialog;

    MusicTabAdapter(KtvMusicListDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // A null titles list yields zero tabs instead of throwing.
        return dialog.titles == null ? 0 : dialog.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleViewForMessage title = new SimplePagerTitleViewForMessage(context);
        TextView tv = title.getTextView();
        // index comes from the navigator and must be below getCount, so it is valid in titles.
        tv.setText(dialog.titles.get(index));
        // The same size in both states means selection changes only the color and weight.
        title.setSelectedSize(DensityUtils.spToPx(16.0f));
        title.setSelectedTextBold(true);
        title.setNormalSize(DensityUtils.spToPx(16.0f));
        title.setNormalColor(ResourceUtils.getColor2(R.color.color_999999));
        title.setSelectedColor(ResourceUtils.getColor2(R.color.color_222222));
        // The listener is attached to the inner TextView, capturing this tab's index for the
        // click.
        tv.setOnClickListener(new MusicTabClickListener(this, index));
        return title;
    }
}
