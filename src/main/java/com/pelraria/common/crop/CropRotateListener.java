/*
 * Rotates the crop view's image matrix about the gesture focus, but only once accumulated deltas
 * reach rotateThreshold. The delta that crosses the threshold is not applied, and each later delta
 * also adds to totalRotation.
 */
package com.pelraria.common.crop;

class CropRotateListener implements RotateGestureDetector.RotateListener {

    final CropImageView cropView;

    CropRotateListener(CropImageView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void onRotate(float deltaAngle, float focusX, float focusY) {
        cropView.rotationDelta += deltaAngle;

        if (cropView.rotationStarted) {
            cropView.totalRotation += deltaAngle;
            cropView.imageMatrix.postRotate(deltaAngle, focusX, focusY);

        } else if (Math.abs(cropView.rotationDelta) >= cropView.rotateThreshold) {
            cropView.rotationStarted = true;
            cropView.rotationDelta = 0;
        }
    }
}
