package com.xyz.qingtian.svgaplayer;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SVGALoader loads an animation by URL into the view and reports the outcome to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SVGALoaderTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gift.svga", exchange -> {
            byte[] body = {0x50, 0x4b, 3, 4, 1, 2, 3};
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(List<Boolean> results, int count) throws InterruptedException {
        for (int i = 0; i < 250 && results.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadedAnimationPlaysInTheViewAndIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SVGAImageView view = new SVGAImageView(app);
        List<Boolean> results = new ArrayList<>();

        SVGALoader.loadIntoViewWithCallback(view, base + "/gift.svga", results::add);
        await(results, 1);
        assertEquals(Boolean.TRUE, results.get(0));
        assertTrue(view.isAnimating());

        SVGALoader.loadIntoViewWithCallback(new SVGAImageView(app), base + "/missing.svga", results::add);
        await(results, 2);
        assertEquals(Boolean.FALSE, results.get(1));
    }
}
