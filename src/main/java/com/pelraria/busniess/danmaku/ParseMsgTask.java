/*
 * Runs on the main thread from enqueue. It parses the JSON into a bean and drops it when its type
 * is not one the item layout can display; otherwise it queues the bean and asks the manager to
 * show the next message.
 */
package com.pelraria.busniess.danmaku;

import com.pelraria.busniess.danmaku.bean.DammakuMsgBean;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

/**
 * 解析消息的task
 */
class ParseMsgTask implements Runnable {
    final DanmakuManager manager;
    final JSONObject json;

    ParseMsgTask(DanmakuManager manager, JSONObject json) {
        this.manager = manager;
        this.json = json;
    }

    @Override
    public void run() {
        DammakuMsgBean bean = manager.parseMsg(json);
        if (bean == null) {
            return;
        }
        // Filtering here keeps undisplayable messages out of the queue, so pollValidBean only has
        // to check expiry.
        int type = StringUtils2.toInt(bean.getMsgType());
        if (!DanmakuItemLayout.isDisplayableType(type)) {
            return;
        }
        // 添加到弹幕消息队列
        manager.msgQueue.add(bean);
        // 直接刷新
        manager.showNext();
    }
}
