// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.thirdsdk.amdid;

/**
 * Receives the ids from the OAID SDK, and fetches a server certificate when the local one is
 * rejected.
 */
public interface IXMOaIdSupplier {

    void onSupport(String oaid, String aaid);

    void onError(String msg);

    void requestCert(IOaidCertListener listener);
}
