/*
 * Fills one page of the style-two blind-date pager: each onItemClick call with a page view and
 * position i shows the i-th string of the owning view's images in that page's iv_icon.
 */
package com.pelraria.busniess.main.view.widget;

import android.view.View;
import android.widget.ImageView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

class BlindDateStyleTwoImageBinder implements InitRecycleViewpager.ItemClickListener {
    final BlindDateStyleTwoView view;

    BlindDateStyleTwoImageBinder(BlindDateStyleTwoView blindDateStyleTwoView) {
        view = blindDateStyleTwoView;
    }

    @Override
    public void onItemClick(View itemView, int i) {
        // The border here is 2dp wide instead of 0.5dp, and it uses the fixed color value -48774
        // instead of white.
        ImageLoader.loadRoundedWithBorder(this.view.context, (ImageView) itemView.findViewById(R.id.iv_icon), (String) this.view.images.get(i), (float) DensityUtils.dpIntToPx(2), -48774);
    }
}
