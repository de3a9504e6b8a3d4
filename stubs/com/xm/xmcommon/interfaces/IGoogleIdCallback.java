// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.interfaces;

/**
 * Told once the Google advertising id has been read.
 */
public interface IGoogleIdCallback {

    void onFetchSuccess();
}
