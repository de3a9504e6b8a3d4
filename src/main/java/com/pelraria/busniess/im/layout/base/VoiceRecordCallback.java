/*
 * Turns input-layout events into UI updates on the chat layout. Recording result codes map to the
 * runnables that drive the recording overlay, and line-count changes post an InputLayoutRunnable.
 * Every update goes through post or postDelayed, so it runs on the view's UI thread whatever
 * thread reports the event.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;

class VoiceRecordCallback implements CustomInputLayout.ChatInputHandler {
    final CustomAbsChatLayout chatLayout;


    VoiceRecordCallback(CustomAbsChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    private void showCancelState() {
        this.chatLayout.post(new VoiceCancelRunnable(this));
    }

    private void showRecordError(int resultCode) {
        this.chatLayout.post(new RecordErrorRunnable(this, resultCode));
        // The error tip stays visible for 1000 ms before ClearVoiceTipRunnable hides the overlay.
        this.chatLayout.postDelayed(new ClearVoiceTipRunnable(this), 1000L);
    }

    private void showRecording() {
        this.chatLayout.post(new ShowRecordingRunnable(this));
    }

    private void hideRecording() {
        // Hiding waits 500 ms after a finished recording.
        this.chatLayout.postDelayed(new HideRecordingRunnable(this), 500L);
    }

    @Override
    public void onLineCountChanged() {
        this.chatLayout.post(new InputLayoutRunnable(this));
    }

    @Override
    public void onRecordResult(int resultCode) {
        // 1: recording started, 2: finished, 3: about to cancel, 4/5: too short or failed
        switch (resultCode) {
            // A code outside 1 to 5 matches no case and is ignored.
            case 1:
                showRecording();
                return;
            case 2:
                hideRecording();
                return;
            case 3:
                showCancelState();
                return;
            // Both failure codes share one path, and RecordErrorRunnable picks the text by code.
            case 4:
            case 5:
                showRecordError(resultCode);
                return;
        }
    }
}
