/*
 * Runnable that hands the stored request to the view's listener through onFrameDone when run; if
 * the loader thread's viewRef yields no view, or the view has no listener, nothing happens.
 */
package com.xyz.qingtian.apng.apngimageview;

import com.xyz.qingtian.apng.params.PlayParams;

class DispatchFrameDoneRunnable implements Runnable {
    final ApngImageView.LoaderThread viewRef;
    final PlayParams request;

    DispatchFrameDoneRunnable(ApngImageView.LoaderThread loaderThread, PlayParams playParams) {
        viewRef = loaderThread;
        request = playParams;
    }

    @Override
    public void run() {
        ApngImageView apngImageView = viewRef.viewRef.get();
        if (apngImageView != null && apngImageView.animationListener != null) {
            apngImageView.animationListener.onFrameDone(request);
        }
    }
}
