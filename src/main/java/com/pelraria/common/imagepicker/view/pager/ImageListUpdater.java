/*
 * Applies on the UI thread a folder list that ImageLoadTask built in the background. It replaces
 * the pager's folders, shows the first folder's files in the grid with an optional camera cell in
 * front, then refreshes the adapter and reports folder index 0 to the pager's listener. An empty
 * list, or a first folder with no file list, leaves everything untouched.
 */
package com.pelraria.common.imagepicker.view.pager;

import com.pelraria.common.imagepicker.bean.MediaFile;

import java.util.ArrayList;
import java.util.List;

class ImageListUpdater implements Runnable {
  final ImageLoadTask loader;
  final List list;

  ImageListUpdater(ImageLoadTask loader, List list) {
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
      this.loader.pager.mediaFiles.clear();
      this.loader.pager.mediaFiles.addAll(files);
      if (this.loader.pager.showCamera) {
        // Type 3 puts the camera entry at the head of the grid
        MediaFile mediaFile = new MediaFile();
        mediaFile.setType(3);
        // Inserting at index 0 keeps the camera cell first and shifts every photo's adapter
        // position up by one.
        this.loader.pager.mediaFiles.add(0, mediaFile);
      }

      this.loader.pager.adapter.notifyDataSetChanged();
      if (this.loader.pager.listener != null) {
        this.loader.pager.listener.onFolderListLoaded(this.loader.pager.folders, 0);
      }
    }

  }
}
