/*
 * Handles taps and deletions on the publish screen's media grid, which is backed by the activity's
 * mediaFiles. Type 1 entries open an image preview and type 2 entries open a video preview, both
 * with request code 3. A type 4 tile opens the image picker with request code 2.
 */
package com.pelraria.busniess.lovestory.activity;

import android.content.Intent;

import com.pelraria.busniess.community.ui.view.adapter.PublishPhotoAdapter;
import com.pelraria.busniess.community.video.activity.VideoPreviewActivity;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.common.imagepicker.view.activity.ImagePreviewActivity;

class PhotoAdapterListener implements PublishPhotoAdapter.OnPhotoActionListener {
  final LoveStoryPublishActivity activity;

  PhotoAdapterListener(LoveStoryPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPhotoClick(int position) {
    MediaFile file = this.activity.mediaFiles.get(position);
    int type = file.getType();
    int maxSelect = 9;
    if (type != 1) {
      if (type != 2) {
        // type 4 is the "add more" placeholder tile
        if (type == 4) {
          Intent intent = new Intent(this.activity.currentActivity, ImagePickerActivity.class);
          // When the list holds only the trailing tile, the picker may return all 9. Otherwise the
          // tile counts as a slot: 4 files plus the tile gives 9 - 5 + 1 = 5 more.
          if (this.activity.mediaFiles.size() == 1 && this.activity.hasPlaceholderAtEnd()) {
            intent.putExtra("key_type", 1);
          } else {
            intent.putExtra("key_type", 1);
            maxSelect = 9 - this.activity.mediaFiles.size() + 1;
          }

          intent.putExtra("key_max_image_select_num", maxSelect);
          this.activity.startActivityForResult(intent, 2);
        }
      } else {
        VideoPreviewActivity.startForResult(this.activity.currentActivity, file, "deal_type_edit", 3);
      }
    } else {
      this.activity.removeAddPlaceholder();
      Intent intent = new Intent(this.activity.currentActivity, ImagePreviewActivity.class);
      intent.putExtra("deal_type", "deal_type_edit");
      intent.putExtra("image_index", position);
      intent.putExtra("max_select_num", 9);
      intent.putExtra("selected_image_list", this.activity.mediaFiles);
      this.activity.startActivityForResult(intent, 3);
    }

  }

  @Override
  public void onPhotoDelete(int position) {
    // A position past the end skips the removal but still refreshes the grid.
    if (this.activity.mediaFiles.size() > position) {
      this.activity.mediaFiles.remove(position);
    }

    // Adds the tile back once there are fewer than nine entries; for example, deleting one of nine
    // photos leaves 8 and appends a type 4 tile.
    if (this.activity.mediaFiles.size() < 9 && !this.activity.hasPlaceholderAtEnd()) {
      MediaFile placeholder = new MediaFile();
      placeholder.setType(4);
      this.activity.mediaFiles.add(placeholder);
    }

    this.activity.photoAdapter.notifyDataSetChanged();
  }
}
