/*
 * Adds nothing to ChatLayoutBase; the chat layout classes implement it.
 */
package com.pelraria.busniess.im.layout.contract;

import com.pelraria.busniess.im.layout.base.ChatLayoutBase;

public interface ChatLayoutContract extends ChatLayoutBase {
}
