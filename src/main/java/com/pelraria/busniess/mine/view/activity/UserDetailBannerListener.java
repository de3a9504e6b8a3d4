/*
 * Passes the tapped item position from the head photo banner unchanged to the user detail
 * activity's openHeadPhotoGallery.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.busniess.mine.view.widget.HeadPhotoBannerView;

class UserDetailBannerListener implements HeadPhotoBannerView.OnItemClickListener {

    final UserDetailActivity activity;
    UserDetailBannerListener(UserDetailActivity host) {
        activity = host;
    }

    @Override
    public void onItemClick(int position) {
        activity.openHeadPhotoGallery(position);
    }

}
