/*
 * Receives grid events for VideoPickerPager. Count changes go only to the pager's listener,
 * without a grid refresh, and a throttled tap opens the video preview only for clips that pass the
 * length and size limits.
 */
package com.pelraria.common.imagepicker.view.pager;

import android.view.View;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.community.video.activity.VideoPreviewActivity;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.view.adapter.ImagePickerAdapter;
import com.pelraria.common.drawable.ClickThrottle;

class VideoItemListener implements ImagePickerAdapter.PickerSelectionListener {
  final VideoPickerPager pager;

  VideoItemListener(VideoPickerPager pager) {
    this.pager = pager;
  }

  @Override
  public void onCountChanged(int selectedCount) {
    if (pager.listener != null) {
      pager.listener.onCountChanged(selectedCount);
    }
  }

  @Override
  public void onItemClicked(View view, int position) {
    if (!ClickThrottle.canClickPrimary()) {
      return;
    }

    MediaFile file = pager.videoFiles.get(position);
    // Durations are in milliseconds. Under 5000 is refused, as is anything over 30000 or over
    // 104857600 bytes; for example, a 12000 ms clip of 50 MB opens the preview.
    if (file.getDuration() < 5000) {
      UserErrorToaster.showErrorMessage("视频过短");
    } else if (file.getSize() > 104857600L || file.getDuration() > 30000L) {
      UserErrorToaster.showErrorMessage("超过30s或大于100M");
    } else {
      VideoPreviewActivity.start(pager.activity, pager.videoFiles.get(position), "deal_type_select");
    }
  }
}
