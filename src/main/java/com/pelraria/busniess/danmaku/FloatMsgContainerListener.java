package com.pelraria.busniess.danmaku;

class FloatMsgContainerListener implements FloatMsgContainer.FloatAnimListener {
    final FloatMsgManager host;

    FloatMsgContainerListener(FloatMsgManager host) { this.host = host; }

    /**
     * isShowing is cleared as soon as an animation starts, so tryShowNext runs without waiting for
     * onEnd.
     */
    @Override
    public void onStart() {
        host.isShowing = false;
        host.tryShowNext();
    }

    @Override public void onEnd() { host.isShowing = false; }
}
