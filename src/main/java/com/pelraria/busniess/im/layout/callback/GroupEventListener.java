/*
 * Forwards each group tips event from the IM SDK unchanged to every BaseMessageListener in
 * ChatLayoutController.listeners, in iteration order, with no other handling.
 */
package com.pelraria.busniess.im.layout.callback;

import com.pelraria.busniess.im.layout.base.BaseMessageListener;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;

import java.util.Iterator;

final class GroupEventListener implements TIMGroupEventListener {
    @Override  // com.tencent.imsdk.TIMGroupEventListener
    public void onGroupTipsEvent(TIMGroupTipsElem tipsElem) {
        Iterator iterator = ChatLayoutController.listeners.iterator();
        while(iterator.hasNext()) {
            ((BaseMessageListener)iterator.next()).onGroupTipsEvent(tipsElem);
        }
    }
}
