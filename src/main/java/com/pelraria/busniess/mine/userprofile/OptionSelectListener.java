/*
 * Forwards an image chosen in the avatar dialog to the profile activity's cropping step.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.busniess.mine.dialog.UpdateAvatarDialog;

class OptionSelectListener implements UpdateAvatarDialog.ImagePickListener {
    final UserProfileActivity activity;

    OptionSelectListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePicked(int menuId, String uri, int size, boolean format) {
        // menuId is ignored; only the URI, size and format flag reach cropImage.
        activity.cropImage(uri, size, format);
    }
}
