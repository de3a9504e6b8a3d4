/*
 * Posted runnable that forwards a click to the crop view's clickListener and does nothing when
 * none is set.
 */
package com.pelraria.common.crop;

class ClickRunnable implements Runnable {

    final CropImageView cropView;

    ClickRunnable(CropImageView cropView) {
        this.cropView = cropView;
    }

    public void run() {
        if (cropView.clickListener != null) {
            cropView.clickListener.onClick(cropView);
        }
    }
}
