package com.pelraria.busniess.danmaku;

class FloatMsgContainerListener implements FloatMsgContainer.FloatAnimListener {
    final FloatMsgManager host;

    FloatMsgContainerListener(FloatMsgManager host) { this.host = host; }

    /**
     * isShowing is cleared as soon as the message's stay ends, so tryShowNext runs without waiting
     * for the item to scroll out.
     */
    @Override
    public void onStayEnd() {
        host.isShowing = false;
        host.tryShowNext();
    }

    @Override public void onAnimCancel() { host.isShowing = false; }
}
