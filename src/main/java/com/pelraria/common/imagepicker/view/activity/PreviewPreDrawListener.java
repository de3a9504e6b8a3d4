/*
 * One-shot pre-draw hook for the preview: it removes itself first, so the entry animation starts
 * only once, just before the measured root layout draws.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.view.ViewTreeObserver;

class PreviewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ShowPreviewRunnable owner;

    PreviewPreDrawListener(ShowPreviewRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        this.owner.activity.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        this.owner.activity.showWithAnimation();
        // Returning true lets this frame draw.
        return true;
    }
}
