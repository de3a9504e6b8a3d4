package com.pelraria.busniess.mine.view.camera;

/**
 * The outcome of a capture: the saved picture's file path, or why it could not be saved. Called on
 * the main thread.
 */
public interface SavePicCallback {
    void onPicSaved(String path);

    void onSaveFailed(String message);
}
