/*
 * Runnable that passes the stored request to onFrameRecycle on the view's listener, which
 * ApngLoadListener answers with true; run does nothing if the view from viewRef or its listener is
 * null.
 */
package com.xyz.qingtian.apng.apngimageview;

import com.xyz.qingtian.apng.params.PlayParams;

class DispatchFrameRecycleRunnable implements Runnable {
    final ApngImageView.LoaderThread viewRef;
    final PlayParams request;

    DispatchFrameRecycleRunnable(ApngImageView.LoaderThread loaderThread, PlayParams playParams) {
        viewRef = loaderThread;
        request = playParams;
    }

    @Override
    public void run() {
        ApngImageView apngImageView = viewRef.viewRef.get();
        if (apngImageView != null && apngImageView.animationListener != null) {
            apngImageView.animationListener.onFrameRecycle(request);
        }
    }
}
