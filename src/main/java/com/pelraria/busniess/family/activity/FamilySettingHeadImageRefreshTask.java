/*
 * Last step of the head image change, run on the UI thread: loads the compressed local file into
 * groupIcon, skipping the cache, then hides loading.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.business.image.ImageLoader;

class FamilySettingHeadImageRefreshTask implements Runnable {

    final GroupHeadImageUpdateCallback owner;

    FamilySettingHeadImageRefreshTask(GroupHeadImageUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.owner.owner walks from the update callback to the submit callback to the compress
        // task.
        ImageLoader.loadWithoutCache(owner.owner.owner.activity, owner.owner.owner.activity.groupIcon,
            owner.owner.owner.activity.tempFilePath);
        owner.owner.owner.activity.dismissLoading();
    }
}
