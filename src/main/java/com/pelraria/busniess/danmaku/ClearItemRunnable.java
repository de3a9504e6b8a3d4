/*
 * Fired once an item's stay time has run out. It tells the layout's listener, if one is set, that
 * the message is finished so the next one can start.
 */
package com.pelraria.busniess.danmaku;

/**
 * 停留结束
 */
class ClearItemRunnable implements Runnable {
    final ItemScrollRunnable owner;

    ClearItemRunnable(ItemScrollRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.handler.msgLayout.animListener != null) {
            owner.handler.msgLayout.animListener.onFinish();
        }
    }
}
