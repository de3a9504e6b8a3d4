package com.pelraria.websocket.netty;

import c.a.a.f;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.da;
import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.a.k;
import io.netty.channel.socket.a.d;

import com.pelraria.websocket.client.SocketConnection;
import com.pelraria.im.socketlistener.SocketEventListener;

import java.net.InetSocketAddress;

import okio.ByteString;

public class TcpConnection extends SocketConnection {
    ChannelFuture channel;
    private f bootstrap;
    private k group;

    private ByteBuf encode(byte[] rawData) {
        int dataLength = rawData.length;
        ByteBuf encodeBuffer = da.a();

        //包头标识符长度为4，因为一个int为4字节
        encodeBuffer.o(13417420);

        //写入包体长度即可
        encodeBuffer.o(dataLength);

        //写入包体
        encodeBuffer.b(rawData);

        return encodeBuffer;
    }

    @Override
    public void close2() {
        if (channel != null && channel.a() != null && channel.a().v()) {
            channel.a().close();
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
            group.e();
        }
    }

    public void connect(SocketEventListener listener, String ip, int port) {

        group = new k();

        bootstrap = new f();

        bootstrap.a(d.class);
        bootstrap.a(group);

        bootstrap.a(ChannelOption.E, true);
        bootstrap.a(ChannelOption.s, true);
        bootstrap.a(ChannelOption.y, 1000 * 15);

        bootstrap.a(ChannelOption.g, new AdaptiveRecvByteBufAllocator(5000, 5000, 8000));

        bootstrap.a(new PipelineInitializer(this, listener));

        channel = bootstrap.a(new InetSocketAddress(ip, port));

        channel.a_7(new ConnectFutureListener(this, listener));
    }

    @Override
    public boolean send(ByteString byteString) {
        byte[] data = byteString.toByteArray();
        if (data != null && data.length > 0 && channel != null && channel.a().v()) {
            channel.a().a(encode(data));
            return true;
        }
        return false;
    }
}
