package com.pelraria.busniess.mine.view.widget;

import android.view.View;
import android.widget.ImageView;

import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

/**
 * Binds one page of the head-photo banner: the photo whose url the item's label holds, and a tap
 * that hands the page's position to the banner's listener.
 */
class BannerItemCallback implements InitRecycleViewpager.ItemClickListener {
    final HeadPhotoBannerView banner;

    BannerItemCallback(HeadPhotoBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (position >= 0 && position < banner.items.size()) {
            ImageView photo = itemView.findViewById(R.id.iv_head_photo);
            ImageLoader.loadFitImage(banner.context, photo, banner.items.get(position).getLabel());
            itemView.setOnClickListener(v -> {
                if (banner.listener != null) {
                    banner.listener.onItemClick(position);
                }
            });
        }
    }
}
