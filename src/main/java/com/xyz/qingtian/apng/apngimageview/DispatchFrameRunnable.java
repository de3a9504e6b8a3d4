/*
 * Runnable that calls onFrameAvailable with the stored request on the view's listener, which
 * ApngLoadListener answers by preloading its path and reporting false; a null view or listener
 * skips the call.
 */
package com.xyz.qingtian.apng.apngimageview;

import com.xyz.qingtian.apng.params.PlayParams;

class DispatchFrameRunnable implements Runnable {
    final ApngImageView.LoaderThread viewRef;
    final PlayParams request;

    DispatchFrameRunnable(ApngImageView.LoaderThread loaderThread, PlayParams playParams) {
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
