/*
 * Receives picker events for ImagePickerActivity: a count change refreshes the send button, and a
 * loaded folder list is stored and bound to the folder window together with the activity's
 * pagerListener. Lists with one folder or none are ignored, so the window keeps its earlier
 * folders.
 */
package com.pelraria.common.imagepicker.view.activity;

import java.util.List;

import com.pelraria.common.imagepicker.bean.ImageFolder;

class PickerListCallback implements ImagePickerActivity.PickerListener {
    final ImagePickerActivity activity;

    PickerListCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        this.activity.updateSendButton(count);
    }

    @Override
    public void onFolderListLoaded(List<ImageFolder> folders, int position) {
        if (folders != null && folders.size() > 1) {
            this.activity.mediaFolders = folders;
            this.activity.folderWindow.bindFolders(this.activity.mediaFolders, this.activity.pagerListener);
        }

    }
}
