/*
 * Forwards a tap on one grid cell to the adapter's selection listener, along with the cell
 * position captured when this listener was built; the tap is dropped when no selection listener is
 * set.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ImagePickerItemClickListener implements View.OnClickListener {
  final ImagePickerAdapter adapter;
  final int position;

  ImagePickerItemClickListener(ImagePickerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    TrackMethodHook.onClick(v);
    if (this.adapter.selectionListener != null) {
      this.adapter.selectionListener.onItemClicked(v, this.position);
    }
  }
}
