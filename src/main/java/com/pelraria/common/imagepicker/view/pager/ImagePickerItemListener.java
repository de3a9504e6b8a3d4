/*
 * Receives grid events for ImagePickerPager. Count changes go to the pager's listener and redraw
 * the whole grid. Taps are throttled: the camera cell requests permissions, a single-select tap
 * returns its path to the calling activity and finishes it, and any other tap opens the preview at
 * that position.
 */
package com.pelraria.common.imagepicker.view.pager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelraria.common.imagepicker.view.adapter.ImagePickerAdapter;
import com.pelraria.common.drawable.ClickThrottle;

import java.util.ArrayList;

class ImagePickerItemListener implements ImagePickerAdapter.PickerSelectionListener {
  final ImagePickerPager pager;

  ImagePickerItemListener(ImagePickerPager pager) {
    this.pager = pager;
  }

  @Override
  public void onCountChanged(int selectedCount) {
    if (pager.listener != null) {
      pager.listener.onCountChanged(selectedCount);
    }
    // Refreshes the whole grid so every cell redraws its selection state after the count changes.
    pager.adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClicked(View view, int position) {
    if (!ClickThrottle.canClickPrimary()) {
      return;
    }

    // Type 3 is the camera entry
    if ((pager.mediaFiles.get(position)).getType() == 3) {
      pager.requestPermissions();
    } else if (pager.singleSelect) {
      ArrayList<String> files = new ArrayList();
      files.add((pager.mediaFiles.get(position)).getPath());
      Intent intent = new Intent();
      // "selectItems" holds a one-element path list, the same key and shape that ImagePickerPager
      // uses for a camera result.
      intent.putStringArrayListExtra("selectItems", files);
      pager.activity.setResult(Activity.RESULT_OK, intent);
      pager.activity.finish();
    } else {
      pager.openPreview(position);
    }

  }
}
