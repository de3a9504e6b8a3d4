package com.pelraria.busniess.im.layout.base;

/**
 * Ends the peer's typing state when no new typing signal came within the timeout.
 */
class HideInputTask implements Runnable {
    final TypingStateListener listener;

    HideInputTask(TypingStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.layout.typing = false;
        if (listener.layout.typingCallback != null) {
            listener.layout.typingCallback.onTypingStop();
        }
    }
}
