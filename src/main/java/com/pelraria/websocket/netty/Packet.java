/*
 * Holds one frame body; PacketDecoder sets type to the body length.
 */
package com.pelraria.websocket.netty;

public class Packet {
    private short type;
    private byte[] data;

    public Packet(short type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
