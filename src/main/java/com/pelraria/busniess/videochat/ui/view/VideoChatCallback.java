/*
 * Empty interface with no methods; VideoChatView implements it.
 */
package com.pelraria.busniess.videochat.ui.view;

public interface VideoChatCallback {
}
