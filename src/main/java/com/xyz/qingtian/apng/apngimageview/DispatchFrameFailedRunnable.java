/*
 * Runnable that reports a failed frame to the view's listener through onFrameFailed, guarded by
 * flag: a zero flag makes run a no-op.
 */
package com.xyz.qingtian.apng.apngimageview;

import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.params.PlayParams;

class DispatchFrameFailedRunnable implements Runnable {
    final int flag;
    final ApngImageView.LoaderThread viewRef;
    final PlayParams request;

    DispatchFrameFailedRunnable(ApngImageView.LoaderThread loaderThread, int i, PlayParams playParams) {
        viewRef = loaderThread;
        flag = i;
        request = playParams;
    }

    @Override
    public void run() {
        // Only a nonzero flag dispatches; the view and the listener are then each checked for null
        // before onFrameFailed receives the request.
        if (flag != 0) {
            ApngImageView view = viewRef.viewRef.get();
            if (view == null) {
                return;
            }
            AnimationListener animationListener = view.animationListener;
            if (animationListener != null) {
                animationListener.onFrameFailed(request);
            }
        }
    }
}
