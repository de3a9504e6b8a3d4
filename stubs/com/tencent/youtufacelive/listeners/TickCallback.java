package com.tencent.youtufacelive.listeners;

/** Stand-in for the YouTu face-live SDK (TickCallback): one step of the liveness countdown. */
public interface TickCallback {
    void onTick(int index, int count, int total);
}
