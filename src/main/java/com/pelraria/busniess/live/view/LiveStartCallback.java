/*
 * Parses the start-live reply into a LiveStartBean and hands it to the layout's listener. Any
 * other outcome ends in onStartFailed with the raw data.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LiveStartBean;
import com.pelraria.live.callback.CodeMessageListener;
import com.pelraria.b.m.parsers.LiveJsonParser;

import org.json.JSONObject;

class LiveStartCallback implements CodeMessageListener {
    /** 外部类 */
    final LivePreLayout layout;

    LiveStartCallback(LivePreLayout outer) {
        this.layout = outer;
    }

    @Override
    public void onResult(String resultCode, String data) {
        // Success needs result code "0", a parsed bean with live info, and a listener. A parse
        // error leaves the bean null, so that case also reaches onStartFailed.
        if (TextUtils.equals("0", resultCode)) {
            LiveStartBean bean = null;
            try {
                bean = LiveJsonParser.parseLiveStart(new JSONObject(data));
                bean.setLivePlayType(layout.liveType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (layout.listener != null && bean != null && bean.getLiveInfo() != null) {
                layout.listener.onLiveStarted(bean);
                return;
            }
        }
        layout.onStartFailed(data);
    }
}
