/*
 * Global layout listener for a KeyboardObserver built from an Activity. It measures the height of
 * the window's visible frame and compares it with the owner's lastHeight to report the keyboard
 * opening or closing.
 */
package com.pelraria.common.keyboard;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.pelraria.common.keyboard.util.KeyboardUtils;

class DecorViewKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardObserver owner;

    DecorViewKeyboardWatcher(KeyboardObserver keyboardObserver) {
        this.owner = keyboardObserver;
    }

    @Override
    public void onGlobalLayout() {
        Rect bounds = new Rect();
        owner.decorView.getWindowVisibleDisplayFrame(bounds);
        int height = bounds.height();
        // The first layout only records a baseline, and nothing is reported while lastHeight is 0.
        if (owner.lastHeight == 0) {
            owner.lastHeight = height;
        } else if (owner.lastHeight == height) {

        } else {
            // Changes of 200px or less are ignored and leave lastHeight unchanged. For example, a
            // drop from 2000 to 1150 reports opened with 850, but a drop from 2000 to 1900 does
            // nothing. The height is saved only when a listener is set.
            if (owner.lastHeight - height > 200) {
                if (owner.listener != null) {
                    owner.listener.onKeyboardOpened(owner.lastHeight - height);
                    KeyboardUtils.saveKeyboardHeight(owner.lastHeight - height);
                }
                owner.lastHeight = height;
            } else if (height - owner.lastHeight > 200) {
                if (owner.listener != null) {
                    owner.listener.onKeyboardClosed(height - owner.lastHeight);
                    KeyboardUtils.saveKeyboardHeight(height - owner.lastHeight);
                }
                owner.lastHeight = height;
            }
        }
    }
}
