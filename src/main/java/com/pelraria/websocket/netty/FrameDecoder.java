package com.pelraria.websocket.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

public class FrameDecoder extends LengthFieldBasedFrameDecoder {

    /**
     * Creates a new instance.
     *
     * @param maxFrameLength     the maximum length of the frame
     * @param lengthFieldOffset  the offset of the length field
     * @param lengthFieldLength  the length of the length field
     */
    public FrameDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength) {
        super(maxFrameLength, lengthFieldOffset, lengthFieldLength);
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {

        // 非本服TCP包的直接返回
        if (in.getInt(in.readerIndex()) != 13417420) {
            return null;
        }

        return super.decode(ctx, in);
    }
}
