package com.xm.xmcommon.business.moke;

/**
 * Screen on/off events, used to report app opens.
 */
public interface IXMMokeCallBack {

    void onScreenOn();

    void onScreenOff();
}
