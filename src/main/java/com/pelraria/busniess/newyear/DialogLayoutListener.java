/*
 * Starts the dialog's animation on the animation view's first layout pass, once the view has been
 * measured. It sends event 103 first.
 */
package com.pelraria.busniess.newyear;

import android.view.ViewTreeObserver;

import com.pelraria.domain.EventDispatcher;

class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewYearsDialog dialog;
    DialogLayoutListener(NewYearsDialog dialog) { this.dialog = dialog; }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not restart the animation.
        dialog.animView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        EventDispatcher.getInstance().sendEvent(103);
        dialog.animView.playAnim(new DialogDismissCallback(this));
    }
}
