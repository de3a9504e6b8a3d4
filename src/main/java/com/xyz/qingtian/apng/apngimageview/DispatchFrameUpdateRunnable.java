/*
 * Runnable that delivers onFrameUpdate to the view's listener with the request, the frame count of
 * the stored AnimationControlChunk and the frame index.
 */
package com.xyz.qingtian.apng.apngimageview;

import com.xyz.qingtian.apng.AnimationControlChunk;
import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.params.PlayParams;

class DispatchFrameUpdateRunnable implements Runnable {
    final ApngImageView.LoaderThread viewRef;
    final int frameIndex;
    final PlayParams request;
    final AnimationControlChunk frameInfo;

    DispatchFrameUpdateRunnable(ApngImageView.LoaderThread loaderThread, PlayParams playParams, AnimationControlChunk animationControlChunk, int i) {
        viewRef = loaderThread;
        request = playParams;
        frameInfo = animationControlChunk;
        frameIndex = i;
    }

    @Override
    public void run() {
        ApngImageView view = viewRef.viewRef.get();
        // The view comes from the loader thread's viewRef; without it there is no listener to
        // call.
        if (view == null) {
            return;
        }
        AnimationListener animationListener = view.animationListener;
        if (animationListener != null) {
            // frameIndex is whatever the constructor received; nothing here checks it against
            // getFrameCount.
            animationListener.onFrameUpdate(request, frameInfo.getFrameCount(), frameIndex);
        }
    }
}
