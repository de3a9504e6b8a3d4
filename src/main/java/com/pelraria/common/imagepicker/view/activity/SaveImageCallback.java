/*
 * Runs when the permission request from SaveImageClickListener completes. On a grant it saves the
 * URL of the gallery's current image through MediaSaver, and skips the save when currentIndex is
 * outside the list; a denial only shows a failure toast.
 */
package com.pelraria.common.imagepicker.view.activity;

import com.pelraria.common.imagepicker.bean.ImageInfo;
import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chat.message.MediaSaver;

class SaveImageCallback implements PermissionCallback {
    final SaveImageClickListener owner;

    SaveImageCallback(SaveImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        // With 3 images, indexes 0 to 2 are saved; -1 or 3 do nothing.
        if (this.owner.activity.currentIndex >= 0 && this.owner.activity.currentIndex < this.owner.activity.imageList.size()) {
            MediaSaver.getInstance().saveImage(this.owner.activity.currentActivity, this.owner.activity.imageList.get(this.owner.activity.currentIndex).getUrl(), true);
        }

    }

    @Override
    public void onDenied() {
        UserErrorToaster.showErrorMessage("保存失败");
    }
}
