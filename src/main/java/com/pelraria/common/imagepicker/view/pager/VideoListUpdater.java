/*
 * Applies on the UI thread the video folders that VideoLoadTask built. It replaces the pager's
 * folders, fills the grid from the first folder and refreshes the adapter. An empty list changes
 * nothing, and unlike the image updater it notifies no listener.
 */
package com.pelraria.common.imagepicker.view.pager;

import com.pelraria.common.imagepicker.bean.MediaFile;

import java.util.ArrayList;
import java.util.List;

class VideoListUpdater implements Runnable {
  final VideoLoadTask loader;
  final List list;

  VideoListUpdater(VideoLoadTask loader, List list) {
    this.loader = loader;
    this.list = list;
  }

  @Override
  public void run() {
    ArrayList<MediaFile> files = null;
    if (this.list.size() > 0) {
      this.loader.pager.folders.clear();
      this.loader.pager.folders.addAll(this.list);
      files = this.loader.pager.folders.get(0).getMediaFiles();
    }

    if (files != null) {
      this.loader.pager.videoFiles.clear();
      this.loader.pager.videoFiles.addAll(files);
      this.loader.pager.adapter.notifyDataSetChanged();
    }

  }
}
