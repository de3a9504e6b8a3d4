/*
 * Reacts to keyboard show and hide reports in four steps. It records visibility in watcherAttached
 * and sizes faceView once, to the first nonzero keyboard height. It collapses the input when the
 * keyboard hides while panelState is 0. It then passes the event on to any outer keyboardListener.
 */
package com.pelraria.busniess.input.widget;

import android.widget.LinearLayout;

import com.pelraria.common.keyboard.KeyboardLayout;

class KeyboardStateListener implements KeyboardLayout.KeyboardListener {

    final SimpleInputView view;

    KeyboardStateListener(SimpleInputView view) {
        this.view = view;
    }

    @Override
    public void onKeyboardChanged(boolean visible, int height) {
        view.watcherAttached = visible;

        if (visible) {
            if (view.pendingMode == 0 && height != 0) {
                // Remember the first reported keyboard height and size the face panel to it
                view.pendingMode = height;
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.faceView.getLayoutParams();
                lp.height = view.pendingMode;
                view.faceView.setLayoutParams(lp);
            }
        } else {
            if (view.panelState == 0) {
                view.collapse();
            }
        }

        // Forwarded last, so the outer listener sees the view's state already updated.
        if (view.keyboardListener != null) {
            view.keyboardListener.onKeyboardChanged(visible, height);
        }
    }
}
