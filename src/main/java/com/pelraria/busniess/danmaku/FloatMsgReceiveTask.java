package com.pelraria.busniess.danmaku;

import android.text.TextUtils;

import com.pelraria.busniess.danmaku.bean.FloatMsgBean;
import com.pelraria.busniess.nativeh5.view.activity.CommonH5Activity;
import com.pelraria.domain.EventDispatcher;

import org.json.JSONObject;

class FloatMsgReceiveTask implements Runnable {
    final JSONObject msgJson;
    final FloatMsgManager manager;

    FloatMsgReceiveTask(FloatMsgManager manager, JSONObject msgJson) {
        this.manager = manager;
        this.msgJson = msgJson;
    }

    @Override
    public void run() {
        // Messages that don't parse or don't pass the version, channel or type filter are dropped
        // silently.
        FloatMsgBean parseMessage = this.manager.parseMessage(this.msgJson);
        if (!FloatMsgBaseItem.isValid(parseMessage)) {
            return;
        }
        // On an H5 page, messages for placement "9" are handed on as an event instead of being shown
        if ((this.manager.currentActivity instanceof CommonH5Activity) && !TextUtils.isEmpty(parseMessage.getPlacement()) && parseMessage.getPlacement().contains("9")) {
            // Event 177 carries the raw JSON string rather than the parsed bean.
            EventDispatcher.getInstance().sendEventWithData(177, parseMessage.getJsonStr());
        } else if (this.manager.isPlacementMatch(this.manager.currentActivity, parseMessage)) {
            // Enqueue first, so that tryShowNext can pick this message up.
            this.manager.messageQueue.add(parseMessage);
            this.manager.tryShowNext();
        }
    }
}
