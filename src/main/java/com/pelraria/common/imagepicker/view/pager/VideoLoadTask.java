/*
 * Queries and groups videos off the UI thread, turning a null result into an empty list, then
 * posts VideoListUpdater to the activity's UI thread to apply it.
 */
package com.pelraria.common.imagepicker.view.pager;

import com.pelraria.common.imagepicker.bean.ImageFolder;

import java.util.ArrayList;
import java.util.List;

class VideoLoadTask implements Runnable {
  final VideoPickerPager pager;

  VideoLoadTask(VideoPickerPager pager) {
    this.pager = pager;
  }

  @Override
  public void run() {
    List<ImageFolder> list = new ArrayList();
    List<ImageFolder> videoFolders = this.pager.getVideo();
    if (videoFolders != null) {
      list.addAll(videoFolders);
    }

    this.pager.activity.runOnUiThread(new VideoListUpdater(this, list));
  }
}
