/*
 * Completes hiding the picker's folder window: when the animation it listens to ends, the window
 * is set to GONE, so it takes no layout space and gets no touches; start and repeat need nothing.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final ImagePickerActivity activity;

    HideAnimationListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.folderWindow.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
