/*
 * After the float container's first layout, the listener removes itself. It then sets the fall end
 * point to this view's measured height instead of the screen height.
 */
package com.pelraria.busniess.newyear;

import android.view.ViewTreeObserver;

class TextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewYearsTextAnimView textView;
    TextLayoutListener(NewYearsTextAnimView textView) { this.textView = textView; }

    @Override
    public void onGlobalLayout() {
        textView.floatContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        textView.screenHeight = textView.getHeight();
    }
}
