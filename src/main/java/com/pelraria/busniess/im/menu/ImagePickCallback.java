/*
 * Handles the outcome of a permission request. On grant it opens ImagePickerActivity for at most
 * one image, with key_take_pic set to true and request code 1012, so the result comes back to the
 * CustomGameFragment's onActivityResult. On denial it does nothing.
 */
package com.pelraria.busniess.im.menu;

import android.content.Intent;

import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.app.permission.PermissionCallback;

class ImagePickCallback implements PermissionCallback {
    final CustomGameFragment fragment;

    @Override
    public void onDenied() {
    }

    ImagePickCallback(CustomGameFragment customGameFragment) {
        this.fragment = customGameFragment;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(this.fragment.getContext(), ImagePickerActivity.class);
        intent.putExtra("key_max_image_select_num", 1);
        intent.putExtra("key_take_pic", true);
        this.fragment.startActivityForResult(intent, 1012);
    }
}
