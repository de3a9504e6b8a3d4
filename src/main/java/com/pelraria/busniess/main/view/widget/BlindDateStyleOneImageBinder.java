/*
 * Fills one page of the style-one blind-date pager: each onItemClick call with a page view and
 * position i shows the i-th string of the owning view's images in that page's iv_icon.
 */
package com.pelraria.busniess.main.view.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

class BlindDateStyleOneImageBinder implements InitRecycleViewpager.ItemClickListener {
    final BlindDateStyleOneView view;

    BlindDateStyleOneImageBinder(BlindDateStyleOneView blindDateStyleOneView) {
        view = blindDateStyleOneView;
    }

    @Override
    public void onItemClick(View itemView, int i) {
        // The image is rounded and given a white border 0.5dp wide, which is converted to pixels
        // for the loader.
        ImageLoader.loadRoundedWithBorder(this.view.context, (ImageView) itemView.findViewById(R.id.iv_icon), (String) this.view.images.get(i), (float) DensityUtils.dpToPx(0.5f), Color.WHITE);
    }
}
