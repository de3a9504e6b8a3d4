/*
 * Handles album item taps. A tap opens the gallery at that position. A long press opens a photo
 * operation dialog, wired to an AlbumPhotoActionCallback for that position, but only when the
 * activity's isSelf flag is set.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.pelraria.busniess.mine.dialog.PhotoOperatorDialog;
import com.pelraria.busniess.mine.view.activity.adpter.UserPhotoAdapter;

/**
 * 功能：用户相册点击监听器
 */
class UserPhotoItemClickListener implements UserPhotoAdapter.OnPhotoActionListener {

    final UserPhotoActivity activity;

    UserPhotoItemClickListener(UserPhotoActivity roof) {
        activity = roof;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.openImageGallery(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (activity.isSelf) {
            PhotoOperatorDialog photoOperatorDialog = new PhotoOperatorDialog(activity);
            photoOperatorDialog.setOperatorListener(new AlbumPhotoActionCallback(UserPhotoItemClickListener.this, position));
            photoOperatorDialog.show();
        }
    }
}
