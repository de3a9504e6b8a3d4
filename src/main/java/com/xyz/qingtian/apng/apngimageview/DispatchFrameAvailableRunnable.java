/*
 * Runnable that reports a frame as available: run fetches the view through the loader thread's
 * viewRef and calls onFrameAvailable with the stored request, doing nothing when the view or its
 * listener is null.
 */
package com.xyz.qingtian.apng.apngimageview;

import com.xyz.qingtian.apng.params.PlayParams;

class DispatchFrameAvailableRunnable implements Runnable {
    final ApngImageView.LoaderThread viewRef;
    final PlayParams request;

    DispatchFrameAvailableRunnable(ApngImageView.LoaderThread loaderThread, PlayParams playParams) {
        viewRef = loaderThread;
        request = playParams;
    }

    @Override
    public void run() {
        ApngImageView apngImageView = viewRef.viewRef.get();
        if (apngImageView != null && apngImageView.animationListener != null) {
            apngImageView.animationListener.onFrameAvailable(request);
        }
    }
}
