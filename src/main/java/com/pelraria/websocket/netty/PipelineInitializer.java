/*
 * Builds each new TCP channel's pipeline: inbound bytes pass FrameDecoder, then PacketDecoder,
 * then MessageHandler, with the idle-state handler placed first to watch all traffic.
 */
package com.pelraria.websocket.netty;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.timeout.IdleStateHandler;

import com.pelraria.im.socketlistener.SocketEventListener;

class PipelineInitializer extends ChannelInitializer<SocketChannel> {
    final TcpConnection connection;
    final SocketEventListener listener;

    PipelineInitializer(TcpConnection connection, SocketEventListener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    protected void initChannel(SocketChannel channel) throws Exception {
        ChannelPipeline pipeline = channel.pipeline();

        pipeline.addLast(new ByteArrayEncoder());

        // The length field sits at offset 4 and is 4 bytes long, after the marker; the frame kept
        // includes the 8-byte header, which PacketDecoder strips.
        pipeline.addLast(new FrameDecoder(Integer.MAX_VALUE, 4, 4));

        pipeline.addLast(new PacketDecoder());

        pipeline.addLast(new MessageHandler(listener, connection));

        // Reader idle after 65 s, writer idle after 10 s, combined idle disabled; the events reach
        // MessageHandler.
        pipeline.addFirst(new IdleStateHandler(60 + 5, 10, 0));
    }
}
