/*
 * Runnable that reports a frame step through onFrameUpdateChecked, passing the request, the total
 * frame count taken from the stored AnimationControlChunk and the frame index given at
 * construction.
 */
package com.xyz.qingtian.apng.apngimageview;

import com.xyz.qingtian.apng.AnimationControlChunk;
import com.xyz.qingtian.apng.params.PlayParams;

class DispatchFrameUpdateCheckedRunnable implements Runnable {
    final ApngImageView.LoaderThread viewRef;
    final int frameIndex;
    final PlayParams request;
    final AnimationControlChunk frameInfo;

    DispatchFrameUpdateCheckedRunnable(ApngImageView.LoaderThread loaderThread, PlayParams playParams, AnimationControlChunk animationControlChunk, int i) {
        viewRef = loaderThread;
        request = playParams;
        frameInfo = animationControlChunk;
        frameIndex = i;
    }

    @Override
    public void run() {
        ApngImageView apngImageView = viewRef.viewRef.get();
        if (apngImageView != null && apngImageView.animationListener != null) {
            // getFrameCount is read when run executes, not when the runnable is built, and a null
            // view or listener returns before frameInfo is touched.
            apngImageView.animationListener.onFrameUpdateChecked(request, frameInfo.getFrameCount(), frameIndex);
        }
    }
}
