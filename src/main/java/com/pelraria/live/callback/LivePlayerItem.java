package com.pelraria.live.callback;

/**
 * Selection is by position, progress is keyed by a view id, and isPlaying queries state.
 */
public interface LivePlayerItem {
    void onSelected(int position);

    void onProgress(String viewId, int progress);

    boolean isPlaying();
}
