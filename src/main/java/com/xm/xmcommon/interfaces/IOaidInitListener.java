package com.xm.xmcommon.interfaces;

/**
 * Told whether the OAID SDK started.
 */
public interface IOaidInitListener {

    void onInitResult(boolean success, String message);
}
