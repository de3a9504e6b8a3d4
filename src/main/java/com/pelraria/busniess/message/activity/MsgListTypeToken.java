/*
 * Gson type token capturing List<SystemMsgBean> at runtime, used by SystemMsgActivity.onData to
 * parse the message array.
 */
package com.pelraria.busniess.message.activity;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.message.bean.SystemMsgBean;

import java.util.List;

class MsgListTypeToken extends TypeToken<List<SystemMsgBean>>  {
    final SystemMsgActivity activity;
    MsgListTypeToken(SystemMsgActivity activity) {
        this.activity = activity;
    }
}
