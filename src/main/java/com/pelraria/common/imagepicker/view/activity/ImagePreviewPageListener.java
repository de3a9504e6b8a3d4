/*
 * Keeps the preview activity's current index in step with the ViewPager and refreshes the check
 * icon for the newly shown media file; the scroll callbacks do nothing.
 */
package com.pelraria.common.imagepicker.view.activity;

import androidx.viewpager.widget.ViewPager;

import com.pelraria.common.imagepicker.bean.MediaFile;

class ImagePreviewPageListener implements ViewPager.OnPageChangeListener {

    final ImagePreviewActivity activity;

    ImagePreviewPageListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //空
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored first, even when the position is out of range or its entry is null;
        // the icon update runs only for an existing, non-null entry.
        activity.imageIndex = position;
        if (position < activity.imageList.size() && activity.imageList.get(position) != null) {
            activity.updateCheckIcon(activity.imageList.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //空
    }
}
