/*
 * Stand-in for the app's backend, which can't be had here: the HTTP API whose addresses
 * com.pelraria.app.core.config.UrlConfig and com.pelraria.app.UrlConfig build, and the long
 * connection of com.pelraria.websocket. It runs inside the test JVM on 127.0.0.1 (port: system
 * property stub.port, default 18080), speaks HTTPS (the API: UrlConfig prefixes "https://") and
 * plain HTTP (pages, the WebSocket at /play) on the same port, keeps its state in memory (Store)
 * and answers from what the app sent before. Nothing is canned: the start seeds a few users,
 * rooms and posts through the same code paths the endpoints use.
 *
 * SMS codes: when the app asks for a code (sendSmsApi), the server makes one for that phone and
 * accepts only it. The send reply carries nothing secret, so a test reads the code through the
 * server's own state, StubServer.smsCode(phone), the way a real SMS reaches the phone.
 *
 * Billing: orders stay unpaid; only a test's own call (Store.markPaid) may mark one paid.
 *
 * One port, several class loaders: Robolectric loads this class once per sandbox, so one test
 * JVM may hold several servers, each with its own state. The port goes to the last that called
 * start(): the owner's releaser (a Runnable kept in the system properties, which every loader
 * shares) closes the owner's channels, and the caller's server binds. A server keeps its state
 * while it is not bound and binds again on its next start().
 */
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpContentDecompressor;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.handler.ssl.OptionalSslHandler;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;
import io.netty.util.concurrent.DefaultThreadFactory;
import io.netty.util.concurrent.GlobalEventExecutor;

public final class StubServer {

    /** The certificate the server presents; the test JVM trusts it through javax.net.ssl.trustStore. */
    static final String KEYSTORE = "stubs/stubserver/stubserver.p12";
    static final char[] KEYSTORE_PASSWORD = "stubserver".toCharArray();

    /** How long start() waits for the port while another process holds it. */
    private static final long BIND_WAIT_MS = 5 * 60 * 1000L;

    /** System property keys shared by every class loader of the JVM: the port's owner (its releaser) and the lock. */
    private static final String OWNER = "stubserver.owner";
    private static final String LOCK = "stubserver.lock";

    private static StubServer running;

    final Store store;
    final Routes routes;
    /** The paths asked for, in order (for tests: what the app called). */
    final java.util.List<String> requests = new java.util.ArrayList<>();
    final LongLink link;
    private final int port;
    private EventLoopGroup group;
    /** The open connections (closed when the port is handed over). */
    private final ChannelGroup children = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private Channel channel;

    private StubServer(int port) {
        this.port = port;
        this.store = new Store(this);
        this.link = new LongLink(this);
        this.routes = new Routes(this);
    }

    /**
     * Starts the server once; a second call returns the running one. If a server of another class
     * loader (another Robolectric sandbox) holds the port, it lets go and this one binds.
     */
    public static StubServer start() {
        synchronized (System.getProperties().computeIfAbsent(LOCK, key -> new Object())) {
            synchronized (StubServer.class) {
                Object owner = System.getProperties().get(OWNER);
                if (running != null && owner == running.releaser && running.channel != null) {
                    return running;
                }
                if (owner instanceof Runnable && (running == null || owner != running.releaser)) {
                    ((Runnable) owner).run();
                }
                if (running == null) {
                    StubServer server = new StubServer(Integer.getInteger("stub.port", 18080));
                    server.bind();
                    server.store.seed();
                    running = server;
                } else {
                    running.bind();
                }
                System.getProperties().put(OWNER, running.releaser);
                return running;
            }
        }
    }

    /** Closes the listening channel and every connection (another loader's server takes the port). */
    private final Runnable releaser = new Runnable() {
        @Override
        public void run() {
            synchronized (StubServer.class) {
                if (channel != null) {
                    channel.close().syncUninterruptibly();
                    channel = null;
                    children.close().syncUninterruptibly();
                    System.out.println("stubserver: port " + port + " handed to another class loader's server");
                }
            }
        }
    };

    /** The running server, or null before start(). */
    public static StubServer get() {
        return running;
    }

    /** The SMS code the server made for this phone (null if none was asked for). */
    public static String smsCode(String phone) {
        return start().store.smsCode(phone);
    }

    public Store store() {
        return store;
    }

    /** The paths the app asked for so far, in order. */
    public java.util.List<String> requests() {
        synchronized (requests) {
            return new java.util.ArrayList<>(requests);
        }
    }

    public int port() {
        return port;
    }

    /** Base address of the server's own plain-HTTP pages and files. */
    String base() {
        return "http://127.0.0.1:" + port;
    }

    private void bind() {
        try {
            final SslContext tls = tlsContext();
            if (group == null) {
                group = new NioEventLoopGroup(4, new DefaultThreadFactory("stubserver", true));
            }
            ServerBootstrap bootstrap = new ServerBootstrap()
                    .group(group)
                    .channel(NioServerSocketChannel.class)
                    .childHandler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            children.add(ch);
                            ch.pipeline()
                                    .addLast(new OptionalSslHandler(tls))
                                    .addLast(new HttpServerCodec())
                                    .addLast(new HttpContentDecompressor())
                                    .addLast(new HttpObjectAggregator(32 << 20))
                                    .addLast(new WebSocketServerProtocolHandler("/play", null, true, 1 << 20))
                                    .addLast(new Exchange(StubServer.this));
                        }
                    });
            // Another JVM on this machine (a parallel build) may hold the port for a while: wait for it.
            long giveUp = System.currentTimeMillis() + BIND_WAIT_MS;
            boolean told = false;
            while (true) {
                try {
                    channel = bootstrap.bind("127.0.0.1", port).sync().channel();
                    break;
                } catch (Exception busy) {
                    if (!(busy instanceof java.net.BindException) || System.currentTimeMillis() > giveUp) {
                        throw busy;
                    }
                    if (!told) {
                        System.out.println("stubserver: port " + port + " is busy, waiting");
                        told = true;
                    }
                    Thread.sleep(2000);
                }
            }
            System.out.println("stubserver: listening on 127.0.0.1:" + port);
        } catch (Exception e) {
            throw new IllegalStateException("stubserver: cannot start on port " + port, e);
        }
    }

    private static SslContext tlsContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        File file = new File(KEYSTORE);
        try (InputStream in = new FileInputStream(file.exists() ? file : new File(System.getProperty("user.dir"), KEYSTORE))) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD);
        return SslContextBuilder.forServer(keys).sslProvider(SslProvider.JDK).build();
    }
}
