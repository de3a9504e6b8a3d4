package com.xm.xmcommon.interfaces;

/**
 * Told when the install attribution (source channel) lookup ends.
 */
public interface IAttributionInfoCallback {

    void onSuccess(String key, String value);

    void onFail();
}
