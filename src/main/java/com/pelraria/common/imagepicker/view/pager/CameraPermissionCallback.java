/*
 * Runs once the camera and storage permissions are granted and launches a capture activity with
 * request code 1, whose result ImagePickerPager.onActivityResult handles. A single-select pager
 * opens the in-app picture activity, which reports its own path. Otherwise a timestamped JPEG path
 * under the external Pictures directory is stored on the pager before the system camera is asked
 * to write there. A denial does nothing.
 */
package com.pelraria.common.imagepicker.view.pager;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.busniess.mine.view.activity.BeautyTakePicturesActivity;

import java.io.File;

class CameraPermissionCallback implements PermissionCallback {
  final ImagePickerPager pager;

  CameraPermissionCallback(ImagePickerPager pager) {
    this.pager = pager;
  }

  @Override
  public void onGranted() {
    try {
      Intent intent;
      if (this.pager.singleSelect) {
        intent = new Intent(this.pager.activity, BeautyTakePicturesActivity.class);
        this.pager.activity.startActivityForResult(intent, 1);
      } else {
        File parent = new File(Environment.getExternalStorageDirectory(), "Pictures");
        if (!parent.exists()) {
          parent.mkdir();
        }

        // Stored before launching because onActivityResult reads this field for the photo
        // location, giving a name such as IMG_<current millis>.jpg.
        this.pager.cameraImagePath = parent.getAbsolutePath() + "/IMG_" + System.currentTimeMillis() + ".jpg";
        intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = new File(this.pager.cameraImagePath);
        Uri imgUri;
        // From API 24 on, file:// URIs cannot be handed to other apps
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          // The authority must match a FileProvider declared under the package name plus
          // ".fileprovider", or getUriForFile throws into the catch below.
          imgUri = FileProvider.getUriForFile(AppGlobals.getContext(), AppGlobals.getContext().getPackageName() + ".fileprovider", file);
        } else {
          imgUri = Uri.fromFile(file);
        }

        // "output" is the value of MediaStore.EXTRA_OUTPUT, the extra the capture intent reads as
        // its destination URI.
        intent.putExtra("output", imgUri);
        this.pager.activity.startActivityForResult(intent, 1);
      }
    } catch (Exception e) {
      // Any failure, such as a missing camera app or an unresolvable provider path, is only
      // logged, and the picker stays open.
      e.printStackTrace();
    }

  }

  @Override
  public void onDenied() {
  }
}
