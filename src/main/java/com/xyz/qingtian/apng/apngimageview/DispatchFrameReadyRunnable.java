/*
 * Runnable that forwards the stored request to the view's listener through onFrameAvailable, the
 * same callback the available and frame runnables use; a missing view or listener makes run a
 * no-op.
 */
package com.xyz.qingtian.apng.apngimageview;

import com.xyz.qingtian.apng.params.PlayParams;

class DispatchFrameReadyRunnable implements Runnable {
    final ApngImageView.LoaderThread viewRef;
    final PlayParams request;

    DispatchFrameReadyRunnable(ApngImageView.LoaderThread loaderThread, PlayParams playParams) {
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
