/*
 * Marker type that extends BaseLayoutListener without adding any methods.
 */
package com.pelraria.busniess.im.conversation.interfaces;

import com.pelraria.busniess.im.layout.base.BaseLayoutListener;

public interface ConversationEventListener extends BaseLayoutListener {
}
