package com.xm.xmcommon.interfaces;

/**
 * Told once the Google advertising id has been read.
 */
public interface IGoogleIdCallback {

    void onFetchSuccess();
}
