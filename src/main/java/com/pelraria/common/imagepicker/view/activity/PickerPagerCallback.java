/*
 * Scan callback for the picker: completion hides the folder window, and each progress step also
 * hides it and passes the folder index to the pager stored under currentPagerKey, if pagerMap has
 * one.
 */
package com.pelraria.common.imagepicker.view.activity;

import com.pelraria.media.callback.ScanCallback;

class PickerPagerCallback implements ScanCallback {
    final ImagePickerActivity activity;

    PickerPagerCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.hideFolderWindow();
    }

    @Override
    public void onProgress(int folderIndex) {
        this.activity.hideFolderWindow();
        if (this.activity.pagerMap.containsKey(this.activity.currentPagerKey)) {
            this.activity.pagerMap.get(this.activity.currentPagerKey).selectFolder(folderIndex);
        }
    }
}
