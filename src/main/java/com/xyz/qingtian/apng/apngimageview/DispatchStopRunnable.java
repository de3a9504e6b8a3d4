/*
 * Runnable that calls onStop on the view's listener, carrying no request; run is a no-op when the
 * view or the listener is null.
 */
package com.xyz.qingtian.apng.apngimageview;

class DispatchStopRunnable implements Runnable {
    final ApngImageView.LoaderThread viewRef;

    DispatchStopRunnable(ApngImageView.LoaderThread loaderThread) {
        viewRef = loaderThread;
    }

    @Override
    public void run() {
        ApngImageView apngImageView = viewRef.viewRef.get();
        if (apngImageView != null && apngImageView.animationListener != null) {
            apngImageView.animationListener.onStop();
        }
    }
}
