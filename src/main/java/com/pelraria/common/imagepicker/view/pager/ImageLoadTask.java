/*
 * Queries and groups images off the UI thread, turning a null result into an empty list so that
 * ImageListUpdater, posted back to the activity's UI thread, never receives null.
 */
package com.pelraria.common.imagepicker.view.pager;

import com.pelraria.common.imagepicker.bean.ImageFolder;

import java.util.ArrayList;
import java.util.List;

class ImageLoadTask implements Runnable {
  final ImagePickerPager pager;

  ImageLoadTask(ImagePickerPager pager) {
    this.pager = pager;
  }

  @Override
  public void run() {
    List<ImageFolder> list = new ArrayList();
    List<ImageFolder> imageFolders = this.pager.getImage();
    if (imageFolders != null) {
      list.addAll(imageFolders);
    }
    this.pager.activity.runOnUiThread(new ImageListUpdater(this, list));
  }
}
