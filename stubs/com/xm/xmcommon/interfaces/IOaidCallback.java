// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.interfaces;

/**
 * Told once the OAID/AAID have been read.
 */
public interface IOaidCallback {

    void onFetchSuccess();
}
