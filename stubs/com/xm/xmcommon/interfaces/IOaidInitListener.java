// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.interfaces;

/**
 * Told whether the OAID SDK started.
 */
public interface IOaidInitListener {

    void onInitResult(boolean success, String message);
}
