package com.pelraria.b.m.redpacket;

/**
 * Gives the id of the room or group chat the screen shows.
 */
public interface RedPacketInfoProvider {
    String getCurrentId();
}
