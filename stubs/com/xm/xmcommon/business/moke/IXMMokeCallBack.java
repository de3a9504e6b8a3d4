// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.moke;

/**
 * Screen on/off events, used to report app opens.
 */
public interface IXMMokeCallBack {

    void onScreenOn();

    void onScreenOff();
}
