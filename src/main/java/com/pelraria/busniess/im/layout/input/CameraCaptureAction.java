/*
 * Runs once the camera permissions are granted. It makes sure a Pictures folder exists on external
 * storage and builds a JPEG path there named from the current time. It then launches the system
 * camera with that file as the output through the input layout's emptyFragment. A
 * CameraResultCallback holding the same path handles the return.
 */
package com.pelraria.busniess.im.layout.input;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.permission.PermissionCallback;

import java.io.File;

// 打开摄像头
class CameraCaptureAction implements PermissionCallback {
    final CustomInputLayout inputLayout;


    CameraCaptureAction(CustomInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onGranted() {
        try {
            File localFile = new File(Environment.getExternalStorageDirectory(),
                    "Pictures");
            if (!localFile.exists())
                localFile.mkdir();

            // For example, a current time of 123 ms gives ".../Pictures/IMG_123.jpg", so each shot
            // gets its own name.
            String path = localFile.getAbsolutePath() + "/IMG_" + System.currentTimeMillis() + ".jpg";

            // 调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File file = new File(path);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(
                        AppGlobals.getContext(),
                        AppGlobals.getContext().getPackageName() + ".fileprovider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The callback is registered before the activity starts, so the result for request
            // code 1 finds it.
            inputLayout.emptyFragment.setResultCallback(new CameraResultCallback(this, path));
            inputLayout.emptyFragment.startActivityForResult(intent, 1);
        } catch (Exception e) {
            // Any failure here, for example from the FileProvider lookup, is only printed, and the
            // camera does not open.
            e.printStackTrace();
        }
    }

    @Override
    public void onDenied() {

    }
}
