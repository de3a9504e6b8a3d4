/*
 * Toggles one media file in the adapter's shared selection list when its check control is tapped.
 * Oversized files are refused with a toast. Otherwise an entry with a matching path is removed,
 * or, if there is none, the file is added while the list is below the adapter's maximum count. The
 * adapter then redraws the holder's check state, and the selection listener receives the new
 * count.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.imagepicker.bean.MediaFile;

import java.util.Iterator;

class ImageSelectClickListener implements View.OnClickListener {
  final ImagePickerAdapter adapter;
  final MediaFile file;
  final ImagePickerAdapter.PickerViewHolder listener;

  ImageSelectClickListener(ImagePickerAdapter adapter, MediaFile file, ImagePickerAdapter.PickerViewHolder listener) {
    this.adapter = adapter;
    this.file = file;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    TrackMethodHook.onClick(v);
    // 104857600 bytes is 100 × 1024 × 1024; a larger file never enters the selection, and the cell
    // is not redrawn.
    if (this.file.getSize() > 104857600L) {
      UserErrorToaster.showErrorMessage("图片大于10M");
      return;
    }

    String path = this.file.getPath();
    boolean alreadySelected = false;
    Iterator iterator = this.adapter.selectedFiles.iterator();

    // A second tap on a selected file deselects it
    while (iterator.hasNext()) {
      MediaFile mediaFile = (MediaFile) iterator.next();
      // Matching is by path, not by object identity, so a different MediaFile instance for the
      // same path still counts as selected.
      if (mediaFile.getPath().equals(path)) {
        alreadySelected = true;
        iterator.remove();
        this.file.setSelected(false);
        break;
      }
    }

    if (!alreadySelected) {
      if (this.adapter.selectedFiles.size() < this.adapter.maxCount) {
        this.file.setSelected(true);
        this.adapter.selectedFiles.add(this.file);
      } else {
        UserErrorToaster.showErrorMessage("最多可选择" + this.adapter.maxCount + "张图片");
      }
    }

    // Runs after a removal, an addition or a refusal at the maximum count, so the cell matches the
    // list in each of those cases.
    this.adapter.updateCheckState(this.listener, path);
    if (this.adapter.selectionListener != null) {
      this.adapter.selectionListener.onCountChanged(this.adapter.selectedFiles.size());
    }
  }
}
