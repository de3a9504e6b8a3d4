package com.tencent.youtufacelive.listeners;

/** Stand-in for the YouTu face-live SDK (IYTMaskStateListener): the state of the preview mask (2 = end). */
public interface IYTMaskStateListener {
    void onStateChanged(int state);
}
