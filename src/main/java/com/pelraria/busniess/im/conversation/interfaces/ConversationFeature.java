package com.pelraria.busniess.im.conversation.interfaces;

/**
 * Empty interface with no methods; it serves only as a type.
 */
public interface ConversationFeature {
}
