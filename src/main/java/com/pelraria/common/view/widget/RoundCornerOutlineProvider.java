/*
 * Supplies a rounded-rectangle outline whose width and height are fixed at construction, while the
 * corner radius is read from the image view at every outline query.
 */
package com.pelraria.common.view.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class RoundCornerOutlineProvider extends ViewOutlineProvider {
    final RoundCornerImageView view;
    final int width;
    final int height;

    RoundCornerOutlineProvider(RoundCornerImageView view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, width, height, this.view.cornerRadius);
    }
}
