/*
 * Runnable that hides the fragment's hintView; the isAdded check means a run after the fragment is
 * detached does nothing.
 */
package com.webank.facelight.ui.verify;

class HideViewTask implements Runnable {
    final FaceLiveFragment outer;

    HideViewTask(FaceLiveFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        if (outer.isAdded()) {
            // 8 is View.GONE
            outer.hintView.setVisibility(8);
        }
    }
}
