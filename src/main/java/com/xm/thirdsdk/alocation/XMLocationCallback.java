package com.xm.thirdsdk.alocation;

/**
 * One location request's answer; onFail(true) means a location permission is missing.
 */
public interface XMLocationCallback {

    void onSuccess(double latitude, double longitude);

    void onFail(boolean noPermission);
}
