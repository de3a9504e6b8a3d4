/*
 * Callback for quick messages: one item, a list with an int type, and the content of a deleted
 * one.
 */
package com.pelraria.im.callback2;

import com.pelraria.busniess.im.modules.message.QuickMsgInfo;

import java.util.List;

public interface QuickMsgCallback {
    void onQuickMsg(QuickMsgInfo info);
    void onQuickMsgList(List<QuickMsgInfo> infos, int type);
    void onQuickMsgDeleted(String content);
}
