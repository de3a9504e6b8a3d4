/*
 * Routes a tap in the photo strip. An item of type 1 opens UserPhotoActivity with the profile and
 * user type; any other item opens the album gallery at an index derived from the position.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.view.View;

import com.pelraria.busniess.mine.view.activity.adpter.UserPhotoAdapter;
import com.pelraria.common.drawable.ActivityNavigator;

class UserPhotoItemListener implements UserPhotoAdapter.OnPhotoActionListener {
    final UserDetailActivity activity;

    UserPhotoItemListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (activity.photoAdapter.getPhotos().get(position).getType() == 1) {
            Bundle bundl = new Bundle();
            bundl.putSerializable(UserPhotoActivity.userBeanKey, activity.profile);
            bundl.putSerializable(UserPhotoActivity.userTypeKey, activity.userType);
            ActivityNavigator.startActivity(activity, UserPhotoActivity.class, bundl);
        } else {
            // Positions above 0 drop by one before reaching the gallery, so position 3 opens index
            // 2 while position 0 stays 0.
            if (position > 0) {
                position = position - 1;
            }
            activity.openAlbumGallery(position);
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
    }
}
