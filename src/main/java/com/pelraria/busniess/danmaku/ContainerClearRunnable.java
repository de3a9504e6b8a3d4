/*
 * Ends a float message's stay. It clears the container's current message, so entrance steps still
 * pending skip it, and then tells the container's listener that the stay is over.
 */
package com.pelraria.busniess.danmaku;

/**
 * 停留结束
 */
class ContainerClearRunnable implements Runnable {
    final FloatItemScrollRunnable owner;

    ContainerClearRunnable(FloatItemScrollRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 停留结束，清除当前消息
        owner.handler.container.msgBean = null;
        if (owner.handler.container.animListener != null) {
            owner.handler.container.animListener.onStayEnd();
        }
    }
}
