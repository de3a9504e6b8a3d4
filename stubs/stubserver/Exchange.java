/*
 * Part of the backend stand-in (see StubServer): one connection's handler. HTTP requests go to
 * Routes, files the server holds are served under /files/, and WebSocket frames on /play go to
 * LongLink.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;

final class Exchange extends SimpleChannelInboundHandler<Object> {

    private final StubServer server;

    Exchange(StubServer server) {
        this.server = server;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg instanceof FullHttpRequest) {
            http(ctx, (FullHttpRequest) msg);
        } else if (msg instanceof WebSocketFrame) {
            server.link.receive(ctx.channel(), ((WebSocketFrame) msg).content().toString(StandardCharsets.UTF_8));
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof WebSocketServerProtocolHandler.HandshakeComplete) {
            server.link.open(ctx.channel());
        }
        super.userEventTriggered(ctx, evt);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        server.link.closed(ctx.channel());
        super.channelInactive(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ctx.close();
    }

    private void http(ChannelHandlerContext ctx, FullHttpRequest request) {
        QueryStringDecoder query = new QueryStringDecoder(request.uri());
        String path = query.path();
        FullHttpResponse response;
        if (path.startsWith("/files/")) {
            byte[] bytes = server.store.file(path.substring("/files/".length()));
            response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                    bytes == null ? HttpResponseStatus.NOT_FOUND : HttpResponseStatus.OK,
                    Unpooled.wrappedBuffer(bytes == null ? new byte[0] : bytes));
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, path.endsWith(".png") ? "image/png" : "application/octet-stream");
        } else {
            String reply;
            HttpResponseStatus status = HttpResponseStatus.OK;
            try {
                Map<String, String> params = WireCodec.params(request, query, server.store);
                reply = server.routes.serve(path, params);
                if (reply == null) {
                    status = HttpResponseStatus.NOT_FOUND;
                    reply = "{\"code\":\"404\",\"msg\":\"no such endpoint\",\"message\":\"no such endpoint\"}";
                    System.out.println("stubserver: unanswered " + request.method() + " " + path + " " + params.keySet());
                }
            } catch (Exception | LinkageError e) {
                e.printStackTrace();
                status = HttpResponseStatus.INTERNAL_SERVER_ERROR;
                reply = "{\"code\":\"500\",\"msg\":\"server error\",\"message\":\"server error\"}";
            }
            response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status,
                    Unpooled.copiedBuffer(reply, StandardCharsets.UTF_8));
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=utf-8");
        }
        HttpUtil.setContentLength(response, response.content().readableBytes());
        boolean keepAlive = HttpUtil.isKeepAlive(request);
        if (keepAlive) {
            response.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
            ctx.writeAndFlush(response);
        } else {
            ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
        }
    }
}
