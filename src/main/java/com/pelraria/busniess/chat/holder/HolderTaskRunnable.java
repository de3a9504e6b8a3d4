/*
 * Runnable that dismisses the message menu popup it was built with each time it runs. This lets
 * the popup be closed by posting the runnable to a handler or view.
 */
package com.pelraria.busniess.chat.holder;

import com.pelraria.busniess.im.component.MessageMenuPopup;

/**
 * 消息菜单隐藏任务
 *
 */
class HolderTaskRunnable implements Runnable {

    ChatBaseMsgHolder holder;
    MessageMenuPopup task;

    HolderTaskRunnable(ChatBaseMsgHolder holder, MessageMenuPopup task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void run() {
        task.dismiss();
    }
}
