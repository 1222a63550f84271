/*
 * An HttpServer on a free loopback port that records each request's path and body. It answers from
 * answers by exact path, or otherwise with answer and status. The constructor publishes its
 * address in io.presage.endpoint and close clears that property, so the server belongs in
 * try-with-resources. await is the polling helper that all these tests share.
 */
package io.presage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDKs' servers on this machine (io.presage and io.presage.core): Endpoints point here; each request's path and
 * body are kept. A path of answers gets its own answer.
 */
public final class LocalServer implements AutoCloseable {
    /**
     * Written on the server's thread and read by tests, hence a CopyOnWriteArrayList.
     */
    public final List<String[]> requests = new CopyOnWriteArrayList<>();
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * volatile because tests change status and answer between requests while the server thread
     * reads them.
     */
    public volatile int status = 200;
    public volatile String answer = "{}";
    private final HttpServer server;

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // Reads to the end of the stream one byte at a time; the body is empty for a
                // request that sends none.
                for (int b; (b = in.read()) >= 0; ) {
                    body.write(b);
                }
            }
            String path = exchange.getRequestURI().getPath();
            requests.add(new String[] {path, body.toString("UTF-8")});
            // A path listed in answers wins. For example, with answers {"/ad": AD}, a request to
            // /init still gets answer.
            byte[] out = answers.getOrDefault(path, answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream response = exchange.getResponseBody()) {
                response.write(out);
            }
        });
        server.start();
        // Port 0 above let the system choose the port; it is read back here.
        System.setProperty("io.presage.endpoint", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The n-th request (from 0), once it has come. */
    String[] request(int n) throws Exception {
        // Waits through await, so request(1) waits for a second request and fails after ten
        // seconds if none comes.
        await(() -> requests.size() > n);
        return requests.get(n);
    }

    /**
     * done is checked before each idle, so a condition that is already true returns at once
     * without running the looper.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs posted main-looper work, where callbacks land; the sleep gives background
            // threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Override
    public void close() {
        // Stops with no delay, dropping any exchange still open.
        server.stop(0);
        System.clearProperty("io.presage.endpoint");
    }
}
