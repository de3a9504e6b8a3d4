// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.thirdsdk.ashum;

/**
 * Told once ShuMei's server has issued the device id.
 */
public interface ISmDeviceIdCallback {

    void onFetchSuccess();
}
