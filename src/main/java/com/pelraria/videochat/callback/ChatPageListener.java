/*
 * Receives chat page show and hide, activity destruction and cancellation events.
 */
package com.pelraria.videochat.callback;

public interface ChatPageListener {
    void onShow();
    void onHide();
    void onActivityDestroy();
    void onCancel();
}
