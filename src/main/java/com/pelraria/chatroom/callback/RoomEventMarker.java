/*
 * Empty interface with no members; implementing it only tags the type.
 */
package com.pelraria.chatroom.callback;

public interface RoomEventMarker {
}
