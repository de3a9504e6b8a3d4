/*
 * Releases the activity's beauty engine. CropViewCallback posts it to RenderManager when the
 * render surface is destroyed.
 */
package com.pelraria.common.crop;

class CropStateRunnable implements Runnable {
    final CropViewCallback owner;

    CropStateRunnable(CropViewCallback cropViewCallback) {
        this.owner = cropViewCallback;
    }

    @Override
    public void run() {
        this.owner.activity.beautyEngine.releaseEngine();
    }
}
