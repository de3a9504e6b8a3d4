/*
 * Stops the live fragment's preview thread and clears its handler.
 */
package com.webank.facelight.ui.verify;

class QuitHandlerRunnable implements Runnable {
    final FaceLiveFragment fragment;

    QuitHandlerRunnable(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.previewThread != null) {
            fragment.previewThread.quit();
            // The handler is cleared only when the thread exists; MaskStateListener then skips
            // sending messages to it.
            fragment.previewHandler = null;
        }
    }
}
