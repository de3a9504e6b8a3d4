/*
 * After an image is picked for the new chat room's cover, shows loading and previews the file in
 * coverImage without caching. It then hands compression and upload to CreateRoomCoverUploadTask on
 * ThreadPools.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.photo.dialog.SelectPicDialog;

class ImagePickCallback implements SelectPicDialog.PickResultListener {
    final FamilyChatRoomCreateActivity activity;

    ImagePickCallback(FamilyChatRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(final int which, final String path) {
        activity.showLoading();
        ImageLoader.loadWithoutCache(activity.currentActivity, activity.coverImage, path);
        ThreadPools.execute(new CreateRoomCoverUploadTask(this, path));
    }
}
