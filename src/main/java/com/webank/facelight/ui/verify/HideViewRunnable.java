/*
 * Hides the live fragment's hint view, packaged as a runnable so the change can be posted to the
 * thread that owns the view.
 */
package com.webank.facelight.ui.verify;

import android.view.View;

class HideViewRunnable implements Runnable {
    final FaceLiveFragment fragment;

    HideViewRunnable(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hintView.setVisibility(View.GONE);
    }
}
