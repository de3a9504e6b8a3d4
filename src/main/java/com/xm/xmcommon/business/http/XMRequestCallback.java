package com.xm.xmcommon.business.http;

/**
 * Result of one request made through XMHttpRequestManager, delivered on the main thread.
 */
public interface XMRequestCallback {

    void onFailure(String payload);

    void onSuccess(String payload);
}
