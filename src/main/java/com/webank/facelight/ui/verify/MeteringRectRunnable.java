/*
 * Applies a list of metering rectangles to the live fragment, packaged as a runnable so the caller
 * picks the thread; the thread name is logged.
 */
package com.webank.facelight.ui.verify;

import com.webank.normal.tools.WLogger;

import java.util.List;

class MeteringRectRunnable implements Runnable {
    final FaceLiveFragment fragment;
    /**
     * A raw List, kept as given and passed on unchanged.
     */
    final List meteringRects;

    MeteringRectRunnable(FaceLiveFragment fragment, List meteringRects) {
        this.fragment = fragment;
        this.meteringRects = meteringRects;
    }

    @Override
    public void run() {
        WLogger.e(FaceLiveFragment.TAG, "onDrawRect setMeteringRect threadName=" +
                Thread.currentThread().getName());
        fragment.setMeteringRects(meteringRects);
    }
}
