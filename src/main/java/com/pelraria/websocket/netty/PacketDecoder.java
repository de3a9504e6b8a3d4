/*
 * Strips the 8-byte header from each whole frame delivered by FrameDecoder and emits its body as a
 * Packet.
 */
package com.pelraria.websocket.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * 去掉包头
 * 解析包体
 */
public class PacketDecoder extends ByteToMessageDecoder {
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (in == null) {
            return;
        }
        //包头为标识符与长度共8字节
        if (in.readableBytes() > 8) {
            //跳过头部的标识符
            in.skipBytes(4);
            // Example: an 11-byte frame whose length field is 3 yields a 3-byte body; a frame with
            // an empty body is exactly 8 bytes, fails the check above and yields nothing.
            byte[] data = new byte[in.readInt()];
            in.readBytes(data);
            out.add(new Packet((short) data.length, data));

        }
    }
}
