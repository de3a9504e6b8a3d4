package com.xm.xmcommon.interfaces;

/**
 * Told once the OAID/AAID have been read.
 */
public interface IOaidCallback {

    void onFetchSuccess();
}
