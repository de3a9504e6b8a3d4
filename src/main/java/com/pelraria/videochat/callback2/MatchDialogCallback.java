/*
 * Declares the three callbacks, retry, cancel and confirm, through which a match dialog reports
 * the user's choice.
 */
package com.pelraria.videochat.callback2;

public interface MatchDialogCallback {

    void onRetry();

    void onCancel();

    void onConfirm();
}
