package com.xm.thirdsdk.ashum;

/**
 * Told once ShuMei's server has issued the device id.
 */
public interface ISmDeviceIdCallback {

    void onFetchSuccess();
}
