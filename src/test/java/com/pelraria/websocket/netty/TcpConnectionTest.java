/*
 * Tests TcpConnection against a plain ServerSocket on loopback. A recording listener turns each
 * connection callback into a string on a blocking queue, and the tests poll that queue in order.
 * The first test expects open once the socket is accepted, reads back a sent frame, and writes a
 * reply frame that must arrive as text. The second forces a reader-idle event instead. Each
 * expects closed at the end, and close2 in finally releases the connection even when an assertion
 * fails.
 */
package com.pelraria.websocket.netty;

import com.pelraria.im.socketlistener.SocketEventListener;
import com.pelraria.websocket.client.SocketConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import okio.ByteString;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The TCP long connection: frames (marker, length, body) go out and come back through the Netty pipeline. */
@RunWith(RobolectricTestRunner.class)
public class TcpConnectionTest {

    @Test(timeout = 30000)
    public void sendsAndReceivesFrames() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        SocketEventListener listener = recording(events);
        TcpConnection connection = new TcpConnection();
        // Port 0 lets the system pick a free port; a backlog of one is enough for the single
        // client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The accept below blocks until this connection arrives.
            connection.connect(listener, "127.0.0.1", server.getLocalPort());
            try (Socket peer = server.accept()) {
                assertEquals("open", events.poll(10, TimeUnit.SECONDS));
                // The frame read next from the server side must carry these four bytes.
                assertTrue(connection.send(ByteString.encodeUtf8("ping")));
                DataInputStream in = new DataInputStream(peer.getInputStream());
                // Each frame starts with a fixed four-byte marker, read big-endian by
                // DataInputStream, then a four-byte body length, then the body.
                assertEquals(13417420, in.readInt());
                // The length field sizes the buffer, and readFully blocks until the whole body has
                // arrived.
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                assertArrayEquals("ping".getBytes(StandardCharsets.UTF_8), body);

                DataOutputStream out = new DataOutputStream(peer.getOutputStream());
                // The reply uses the same layout: the marker, a length of 4 for the four-byte
                // body, then the body.
                out.writeInt(13417420);
                out.writeInt(4);
                out.write("pong".getBytes(StandardCharsets.UTF_8));
                out.flush();
                // The body reaches onBinaryMessage and is queued as its UTF-8 text.
                assertEquals("pong", events.poll(10, TimeUnit.SECONDS));
            }
            // Leaving the inner try closes the accepted socket, which must produce a closed event.
            assertEquals("closed", events.poll(10, TimeUnit.SECONDS));
        } finally {
            connection.close2();
        }
    }

    @Test(timeout = 30000)
    public void aSilentServerIsDroppedWhenReadingIdles() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        SocketEventListener listener = recording(events);
        TcpConnection connection = new TcpConnection();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            connection.connect(listener, "127.0.0.1", server.getLocalPort());
            try (Socket peer = server.accept()) {
                assertEquals("open", events.poll(10, TimeUnit.SECONDS));
                // The server sends nothing; after 65 s the idle handler reports reading idle, as here.
                connection.channel.channel().pipeline().context(IdleStateHandler.class)
                        .fireUserEventTriggered(IdleStateEvent.FIRST_READER_IDLE_STATE_EVENT);
                assertEquals("closed", events.poll(10, TimeUnit.SECONDS));
            }
        } finally {
            // Runs on every path, so a failed assertion still releases the connection.
            connection.close2();
        }
    }

    /** A listener that puts each event of the connection into events: open, closed, failure or a message's text. */
    private static SocketEventListener recording(BlockingQueue<String> events) {
        // onClosing records nothing, so a close yields only "closed". A "failure" or an unexpected
        // message would break the equals checks.
        return new SocketEventListener() {
            public void onOpen(SocketConnection socket) { events.add("open"); }
            public void onClosing(SocketConnection socket, int code, String str) { }
            public void onClosed(SocketConnection socket, int code, String str) { events.add("closed"); }
            public void onFailure(SocketConnection socket, Throwable t) { events.add("failure"); }
            public void onBinaryMessage(SocketConnection socket, ByteString bytes) { events.add(bytes.utf8()); }
        };
    }
}
