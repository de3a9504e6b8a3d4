package com.pelraria.busniess.im.layout.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * IM events handed on by ChatLayoutController to every added listener. Each method does nothing
 * here; subclasses override the events they need.
 */
public abstract class BaseMessageListener {

    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onConnected() {
    }

    public void onDisconnected(int code, String desc) {
    }

    public void onWifiNeedAuth(String name) {
    }

    public void onRefreshConversation(List<TIMConversation> conversations) {
    }

    public void onGroupTipsEvent(TIMGroupTipsElem tipsElem) {
    }

    public void onNewMessages(List<TIMMessage> msgs) {
    }

    /**
     * Called once the listener has been removed from ChatLayoutController.
     */
    public void onDestroy() {
    }
}
