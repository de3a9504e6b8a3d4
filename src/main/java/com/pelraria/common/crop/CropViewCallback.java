/*
 * Links the render surface lifecycle to the activity's beauty engine. Each frame's texture goes
 * through the engine and then to applyBeautyEffect, and surface creation and destruction post
 * engine setup and release to RenderManager.
 */
package com.pelraria.common.crop;

import com.pelraria.common.crop.BeautyRenderer;
import com.pelraria.videochat.render.RenderManager;

class CropViewCallback implements BeautyRenderer.CoinCountCallback {
    final ImageCropActivity activity;

    CropViewCallback(ImageCropActivity imageCropActivity) {
        this.activity = imageCropActivity;
    }

    @Override
    public int onDrawFrame(int textureId, int width, int height) {
        // The processed texture id is the one returned, not the input id.
        int texture = this.activity.beautyEngine.processTexture(textureId, width, height);
        this.activity.applyBeautyEffect(texture);
        return texture;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed() {
        RenderManager.getInstance().post(new CropStateRunnable(this));
    }

    @Override
    public void onSurfaceCreated() {
        RenderManager.getInstance().post(new RefreshBitmapRunnable(this));
    }
}
