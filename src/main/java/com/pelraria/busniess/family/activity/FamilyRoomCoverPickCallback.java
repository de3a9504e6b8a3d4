/*
 * Reacts to a picked cover image. Loading is shown and the local file is previewed in the cover
 * view without cache. Compression and upload then run on the shared thread pool, and the upload
 * callback later hides loading.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.photo.dialog.SelectPicDialog;

class FamilyRoomCoverPickCallback implements SelectPicDialog.PickResultListener {
    final FamilyVideoRoomCreateActivity activity;

    FamilyRoomCoverPickCallback(FamilyVideoRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(int type, String path) {
        activity.showLoading();
        ImageLoader.loadWithoutCache(activity.currentActivity, activity.coverImage, path);
        ThreadPools.execute(new FamilyRoomCoverCompressTask(this, path));
    }
}
