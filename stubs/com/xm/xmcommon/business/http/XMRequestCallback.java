// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.http;

/**
 * Result of one request made through XMHttpRequestManager, delivered on the main thread.
 */
public interface XMRequestCallback {

    void onFailure(String payload);

    void onSuccess(String payload);
}
