/*
 * Receives the layout's finish signal, marks the manager idle and lets it pick the next message.
 * busy must be cleared first, because showNext returns while it is set.
 */
package com.pelraria.busniess.danmaku;

/**
 * 工作与空闲状态切换监听
 */
class LayoutIdleListener implements DanmakuMsgLayout.DanmakuAnimListener {
    final DanmakuManager manager;

    LayoutIdleListener(DanmakuManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish() {
        // DanmakuLayout空闲
        manager.busy = false;
        // 判断并显示下一个弹幕(1个)
        manager.showNext();
    }
}
