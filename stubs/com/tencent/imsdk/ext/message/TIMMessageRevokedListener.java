package com.tencent.imsdk.ext.message;

/** Stand-in for Tencent IM SDK (TIMMessageRevokedListener): a message was revoked. */
public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
