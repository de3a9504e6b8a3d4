// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.thirdsdk.amdid;

/**
 * The server certificate for the OAID SDK, or why it could not be had.
 */
public interface IOaidCertListener {

    void onSuccess(String cert);

    void onError(String msg);
}
