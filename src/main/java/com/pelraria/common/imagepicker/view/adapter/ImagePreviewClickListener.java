/*
 * Passes a tap on a preview view to the adapter's preview click listener after recording the click
 * through the tracker hook. The tap does nothing when no listener is set.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ImagePreviewClickListener implements View.OnClickListener {
  final ImagePreviewAdapter adapter;

  ImagePreviewClickListener(ImagePreviewAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    TrackMethodHook.onClick(v);
    if (this.adapter.previewClickListener != null) {
      this.adapter.previewClickListener.onPreviewClick();
    }
  }
}
