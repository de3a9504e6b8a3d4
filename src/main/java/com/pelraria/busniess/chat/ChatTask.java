/*
 * Marker type: a Runnable bound to a message class, adding nothing.
 */
package com.pelraria.busniess.chat;

import com.pelraria.busniess.im.modules.message.MessageInfo;

public interface ChatTask<T extends MessageInfo> extends Runnable {
}
