/*
 * Runnable that parses a play-game order from its JSON into a PlayGameOrderBean. It then shows the
 * order dialog over the activity at the top of ActivityStack.
 */
package com.pelraria.im.connect;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.busniess.im.dialog.PlayGameOrderDialog;
import com.pelraria.domain.ActivityStack;

import org.json.JSONObject;

class PlayGameOrderTask implements Runnable {
    final SocketMessageHandler holder;
    final JSONObject orderJson;

    PlayGameOrderTask(SocketMessageHandler handler, JSONObject orderJson) {
        this.holder = handler;
        this.orderJson = orderJson;
    }

    @Override
    public void run() {
        final PlayGameOrderBean bean = PlayGameOrderBean.parserOrderBean(this.orderJson);
        PlayGameOrderDialog.showOrderDialog(ActivityStack.top(), bean);
    }
}
