/*
 * Global layout listener for a KeyboardObserver built from a View. It uses the view's vertical
 * position on screen as the height. A move up of more than 200px is reported as opened, and a move
 * down of more than 200px as closed.
 */
package com.pelraria.common.keyboard;

import android.view.ViewTreeObserver;

/**
 * 根据View的位置确定高度的变化
 */

class ViewKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardObserver owner;

    ViewKeyboardWatcher(KeyboardObserver keyboardObserver) {
        this.owner = keyboardObserver;
    }

    @Override
    public void onGlobalLayout() {
        int[] location = new int[2];
        owner.decorView.getLocationOnScreen(location);
        // A top position of 0 looks the same as the unset baseline, so it is recorded again rather
        // than compared. This watcher saves no keyboard height.
        int height = location[1];
        if (owner.lastHeight == 0) {
            owner.lastHeight = height;
        } else if (owner.lastHeight == height) {

        } else {
            if (owner.lastHeight - height > 200) {
                if (owner.listener != null) {
                    owner.listener.onKeyboardOpened(owner.lastHeight - height);
                }
                owner.lastHeight = height;
            } else if (height - owner.lastHeight > 200) {
                if (owner.listener != null) {
                    owner.listener.onKeyboardClosed(height - owner.lastHeight);
                }
                owner.lastHeight = height;
            }
        }
    }
}
