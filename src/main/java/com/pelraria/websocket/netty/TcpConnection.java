/*
 * Netty TCP transport behind SocketConnection: connect starts an asynchronous dial on its own
 * event loop group, send frames each body with the marker and length header that the pipeline
 * decodes, and close2 closes or cancels, then stops the group. channel holds the connect future,
 * shared with ConnectFutureListener; send and close2 called before connect find it null and do
 * nothing.
 */
package com.pelraria.websocket.netty;

import io.netty.bootstrap.Bootstrap;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import com.pelraria.websocket.client.SocketConnection;
import com.pelraria.im.socketlistener.SocketEventListener;

import java.net.InetSocketAddress;

import okio.ByteString;

public class TcpConnection extends SocketConnection {
    ChannelFuture channel;
    private Bootstrap bootstrap;
    private NioEventLoopGroup group;

    /**
     * Example: a 3-byte body becomes an 11-byte buffer of marker, length 3, then the body.
     */
    private ByteBuf encode(byte[] rawData) {
        int dataLength = rawData.length;
        ByteBuf encodeBuffer = Unpooled.buffer();

        //包头标识符长度为4，因为一个int为4字节
        encodeBuffer.writeInt(13417420);

        //写入包体长度即可
        encodeBuffer.writeInt(dataLength);

        //写入包体
        encodeBuffer.writeBytes(rawData);

        return encodeBuffer;
    }

    @Override
    public void close2() {
        // An open channel is closed, which reaches the listener as onClosed through
        // MessageHandler; otherwise a pending connect is cancelled.
        if (channel != null && channel.channel() != null && channel.channel().isActive()) {
            channel.channel().close();
        } else {
            if (channel != null) {
                try {
                    channel.cancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (group != null) {
            group.shutdownGracefully();
        }
    }

    public void connect(SocketEventListener listener, String ip, int port) {

        group = new NioEventLoopGroup();

        bootstrap = new Bootstrap();

        bootstrap.channel(NioSocketChannel.class);
        bootstrap.group(group);

        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 1000 * 15);

        // Each read buffer is sized between 5000 and 8000 bytes; larger frames arrive over several
        // reads and FrameDecoder reassembles them.
        bootstrap.option(ChannelOption.RCVBUF_ALLOCATOR, new AdaptiveRecvByteBufAllocator(5000, 5000, 8000));

        bootstrap.handler(new PipelineInitializer(this, listener));

        channel = bootstrap.connect(new InetSocketAddress(ip, port));

        channel.addListener(new ConnectFutureListener(this, listener));
    }

    @Override
    public boolean send(ByteString byteString) {
        byte[] data = byteString.toByteArray();
        // Returns false for an empty body, before connect, or while the channel is inactive, so
        // nothing is queued; true means the write was handed to Netty, not that it arrived.
        if (data != null && data.length > 0 && channel != null && channel.channel().isActive()) {
            channel.channel().writeAndFlush(encode(data));
            return true;
        }
        return false;
    }
}
