// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.interfaces;

/**
 * Told when the install attribution (source channel) lookup ends.
 */
public interface IAttributionInfoCallback {

    void onSuccess(String key, String value);

    void onFail();
}
