package com.pelraria.b.m.redpacket;

/**
 * Single-method source of tip text for a red packet.
 */
public interface RedPacketInfoProvider {
    String getTip();
}
