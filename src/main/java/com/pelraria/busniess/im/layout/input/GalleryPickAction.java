/*
 * Runs once the requested permissions are granted. It opens the image picker limited to one image,
 * with the take-picture and for-send flags on. Before starting the picker with request code 1012,
 * it registers an ImagePickCallback on the emptyFragment.
 */
package com.pelraria.busniess.im.layout.input;

import android.content.Intent;

import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.app.permission.PermissionCallback;

// 打开相册选择图片
class GalleryPickAction implements PermissionCallback {
    final CustomInputLayout inputLayout;

    GalleryPickAction(CustomInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(inputLayout.getContext(), ImagePickerActivity.class);
        intent.putExtra("key_max_image_select_num", 1);
        intent.putExtra("key_take_pic", true);
        intent.putExtra("key_is_for_send", true);
        inputLayout.emptyFragment.setResultCallback(new ImagePickCallback(this));
        inputLayout.emptyFragment.startActivityForResult(intent, 1012);
    }

    @Override
    public void onDenied() {

    }
}
