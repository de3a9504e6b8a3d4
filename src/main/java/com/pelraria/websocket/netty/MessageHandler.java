/*
 * Final inbound stage of the TCP pipeline: passes each decoded Packet body to the
 * SocketEventListener as a binary message from the TcpConnection, and turns errors and read
 * silence into channel closes, which channelInactive reports as onClosed with code -1.
 */
package com.pelraria.websocket.netty;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

import com.pelraria.im.socketlistener.SocketEventListener;

import okio.ByteString;

public class MessageHandler extends SimpleChannelInboundHandler<Packet> {

    private SocketEventListener listener;

    private TcpConnection connection;

    public MessageHandler(SocketEventListener listener, TcpConnection connection) {
        this.listener = listener;
        this.connection = connection;
    }


    @Override
    protected void channelRead0(ChannelHandlerContext l, Packet packet) throws Exception {
        if (listener != null) {
            listener.onBinaryMessage(connection, ByteString.of(packet.getData()));
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        cause.printStackTrace();
        // Closing triggers channelInactive, so an exception reaches the listener as onClosed
        // rather than onFailure.
        ctx.close();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object event) throws Exception {
        super.userEventTriggered(ctx, event);
        if (event instanceof IdleStateEvent) {
            IdleStateEvent stateEvent = (IdleStateEvent) event;
            // Writer idle (10 s without writes) is ignored, so no heartbeat is sent from here;
            // reader idle (65 s without reads) closes the channel.
            switch (stateEvent.state()) {
                case WRITER_IDLE:
                    break;
                case READER_IDLE:
                    ctx.channel().close();
                default:
                    break;
            }
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        if (listener != null) {
            listener.onClosed(connection, -1, "");
        }
    }
}
