/*
 * Forwards each liveness tick's index, count and total to the live fragment's preview thread
 * unchanged.
 */
package com.webank.facelight.ui.verify;

import com.tencent.youtufacelive.listeners.TickCallback;

class TickListener implements TickCallback {
    final FaceLiveFragment fragment;

    TickListener(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(int index, int count, int total) {
        fragment.previewThread.setIndex(index, count, total);
    }
}
