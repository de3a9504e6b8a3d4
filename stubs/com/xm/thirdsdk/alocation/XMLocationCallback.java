// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.thirdsdk.alocation;

/**
 * One location request's answer; onFail(true) means a location permission is missing.
 */
public interface XMLocationCallback {

    void onSuccess(double latitude, double longitude);

    void onFail(boolean noPermission);
}
