/*
 * Posted to RenderManager when the surface is created. It starts the beauty engine and then, if
 * the source image has already loaded, passes its bitmap to the beauty renderer.
 */
package com.pelraria.common.crop;

class RefreshBitmapRunnable implements Runnable {
    final CropViewCallback owner;

    RefreshBitmapRunnable(CropViewCallback cropViewCallback) {
        this.owner = cropViewCallback;
    }

    @Override
    public void run() {
        this.owner.activity.beautyEngine.initEngine();
        if (this.owner.activity.originalDrawable != null) {
            this.owner.activity.beautyRenderer.setInputBitmap(this.owner.activity.originalDrawable.getBitmap());
        }
    }
}
