/*
 * Tracks page movement in the gallery's ViewPager and reports each newly selected image.
 * onPageScrolled keeps the last pixel offset in the activity's currentPosition and, while a scroll
 * is in progress, sets isShowing to whether that offset grew. onPageSelected then updates the
 * index label and sends a photo report and a log record, using isShowing as the swipe direction.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.pelraria.busniess.screenlog.CommunityLogUtil;
import com.pelraria.mine.service.impl.PhotoReporter;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageGalleryActivity activity;

    GalleryPageChangeListener(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A zero offset means the page has settled, so the direction flag keeps its last value and
        // only the stored offset is refreshed.
        if (positionOffset != 0.0F) {
            if (this.activity.currentPosition >= positionOffsetPixels) {
                this.activity.isShowing = false;
            } else if (this.activity.currentPosition < positionOffsetPixels) {
                this.activity.isShowing = true;
            }
        }

        this.activity.currentPosition = positionOffsetPixels;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.currentIndex = position;
        // The label is one-based: selecting position 0 of 5 images shows 1/5.
        this.activity.indexText.setText(this.activity.currentIndex + 1 + "/" + this.activity.imageList.size());
        String s1 = "2";
        // The photo report needs a non-empty user id and an index inside the list.
        if (!TextUtils.isEmpty(this.activity.userAccid)) {
            if (this.activity.imageList.size() > this.activity.currentIndex) {
                PhotoReporter.reportPhoto(this.activity.userAccid, "2", this.activity.imageList.get(this.activity.currentIndex).getUrl(), "" + this.activity.imageList.size(), "" + this.activity.currentIndex);
            }
        }

        if (this.activity.logInfo != null) {
            this.activity.logInfo.setImgurl(this.activity.imageList.get(this.activity.currentIndex).getUrl());
            this.activity.logInfo.setImgidx(String.valueOf(this.activity.currentIndex + 1));
            this.activity.logInfo.setImgsum(String.valueOf(this.activity.imageList.size()));
            this.activity.logInfo.setImgtype(s1);
            // Direction code is 1 when the pixel offset was rising, otherwise 2, which is the same
            // code used for imgtype.
            if (this.activity.isShowing) {
                this.activity.logInfo.setDirection("1");
            } else {
                this.activity.logInfo.setDirection(s1);
            }

            CommunityLogUtil.reportImage(this.activity.logInfo);
        }
    }
}
