package com.xm.xmcommon.business.http;

import android.os.Looper;

import com.pelraria.net.HttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's HTTP calls go through XMHttpRequestManager to a local server and back. */
@RunWith(RobolectricTestRunner.class)
public class XMHttpRequestManagerTest {

    private HttpServer server;
    private String base;
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int r; (r = in.read(buf)) > 0; ) {
                body.write(buf, 0, r);
            }
            int n = hits.incrementAndGet();
            int status = exchange.getRequestURI().getPath().equals("/flaky") && n == 1 ? 500 : 200;
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body).getBytes("UTF-8");
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String await(AtomicReference<String> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void getRequestReachesServerAndListener() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        HttpClient.getRequest(base + "/ping?a=1", result::set);
        assertEquals("GET /ping?a=1 ", await(result));
    }

    @Test
    public void postRetriesFailedCallThenSendsForm() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("k", "v");
        AtomicReference<String> result = new AtomicReference<>();
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(base + "/flaky").setParamMap(params)
                .setRetryCount(1).setMethod("post").build(), new XMRequestCallback() {
            @Override
            public void onFailure(String payload) {
                result.set("failed " + payload);
            }

            @Override
            public void onSuccess(String payload) {
                result.set(payload);
            }
        });
        assertEquals("POST /flaky k=v", await(result));
        assertEquals(2, hits.get());
    }

    @Test
    public void gzipPostIsInflatedByServer() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        HttpClient.postGzipRequest(base + "/log", "{\"a\":1}", result::set);
        assertEquals("POST /log {\"a\":1}", await(result));
    }
}
