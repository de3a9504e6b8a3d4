package com.pelraria.websocket.netty;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.a.a_2;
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

        pipeline.a(new a_2());

        pipeline.a(new FrameDecoder(Integer.MAX_VALUE, 4, 4));

        pipeline.a(new PacketDecoder());

        pipeline.a(new MessageHandler(listener, connection));

        pipeline.a(new IdleStateHandler(60 + 5, 10, 0));
    }
}
