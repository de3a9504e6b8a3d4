/*
 * Relays IM SDK connection events. It records the connection flag in ImConnectionState and then
 * forwards each event, in iteration order, to every BaseMessageListener in
 * ChatLayoutController.listeners.
 */
package com.pelraria.busniess.im.layout.callback;

import com.pelraria.busniess.im.layout.base.BaseMessageListener;
import com.pelraria.busniess.im.utils.ImConnectionState;
import com.tencent.imsdk.TIMConnListener;

import java.util.Iterator;

final class ConnectionListener implements TIMConnListener {
    @Override  // com.tencent.imsdk.TIMConnListener
    public void onConnected() {
        // The flag is set before listeners run, so a listener that reads
        // ImConnectionState.connected already sees the new state.
        ImConnectionState.connected = true;
        Iterator iterator = ChatLayoutController.listeners.iterator();
        while(iterator.hasNext()) {
            ((BaseMessageListener)iterator.next()).onConnected();
        }
    }

    @Override  // com.tencent.imsdk.TIMConnListener
    public void onDisconnected(int code, String desc) {
        ImConnectionState.connected = false;
        Iterator iterator = ChatLayoutController.listeners.iterator();
        while(iterator.hasNext()) {
            ((BaseMessageListener)iterator.next()).onDisconnected(code, desc);
        }
    }

    @Override  // com.tencent.imsdk.TIMConnListener
    public void onWifiNeedAuth(String name) {
        // Wi-Fi authentication events are only forwarded, and the connection flag is left
        // unchanged.
        Iterator iterator = ChatLayoutController.listeners.iterator();
        while(iterator.hasNext()) {
            ((BaseMessageListener)iterator.next()).onWifiNeedAuth(name);
        }
    }
}
