/*
 * Runs NetLoader's requests and FileUtil's download against an in-process HttpServer on a free
 * localhost port. The server echoes "METHOD body" for most paths, serves a 48 by 48 PNG for
 * /ad.png, answers 404 for /gone, and always adds an X-Ad header. Download callbacks arrive on
 * another thread, so they are collected in a concurrent list and polled for up to five seconds.
 */
package com.pelvatix.ads.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** V4 and V5: NetLoader's requests and FileUtil's download against a server that answers with the method and body. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    /**
     * A copy-on-write list, because the callback adds to it from the download's own thread while
     * the test thread reads it.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    private final FileUtil.FileCallback callback = new FileUtil.FileCallback() {
        @Override
        public void onSuccess(File file) {
            results.add(file);
        }

        @Override
        public void onFailure(Throwable t) {
            results.add(t);
        }
    };
    private final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            // The request body is read in full before replying, so a POST's content can be echoed
            // back after the method.
            byte[] reply = exchange.getRequestURI().getPath().equals("/ad.png")
                    ? Files.readAllBytes(Paths.get("src/main/res/drawable/filter_temp_0.png"))
                    : (exchange.getRequestMethod() + " " + body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Ad", "7");
            // The declared length equals the reply's byte count, so the client sees a complete
            // body for both 200 and 404.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/gone") ? 404 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fetchesReachTheServerAndReadBackStatusBodyAndHeaders() {
        NetLoader.Response get = NetLoader.fetch(base + "ad");
        assertEquals(200, get.statusCode);
        // The server sends "GET " with no newline, so the trailing newline comes from how
        // NetLoader reads the body.
        assertEquals("GET \n", get.content);
        // The header was sent as "X-Ad", and the lookup with different case still finds it.
        assertEquals("7", get.headers.get("X-ad"));

        NetLoader.Response post = NetLoader.fetch(base + "ad", "{\"n\":1}", "application/json", 2000);
        assertEquals(200, post.statusCode);
        assertEquals("POST {\"n\":1}\n", post.content);

        // Native graphics mode lets the PNG decode to its real 48 by 48 size.
        Bitmap image = NetLoader.fetchUncached(base + "ad.png").bitmap;
        assertEquals(48, image.getWidth());
        assertEquals(48, image.getHeight());
    }

    @Test
    public void aStatusOtherThan200KeepsTheErrorBodyAndNoBitmap() {
        // Even with a 404, the body is kept as content.
        NetLoader.Response response = NetLoader.fetch(base + "gone", 2000);
        assertEquals(404, response.statusCode);
        assertEquals("GET \n", response.content);

        NetLoader.Response image = NetLoader.fetchUncached(base + "gone");
        // An uncached fetch with a 404 keeps the status but gives no bitmap.
        assertEquals(404, image.statusCode);
        assertNull(image.bitmap);
    }

    /**
     * Starts one download, waits up to five seconds for a callback, and requires exactly one: a
     * success and a failure together would fail the size check.
     */
    private Object download(String path) throws Exception {
        FileUtil.downloadToFile(base + path, 2000, file, callback);
        long end = System.currentTimeMillis() + 5000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void downloadToFileWritesTheBodyToTheFile() throws Exception {
        assertEquals(file, download("a.png"));
        // The file holds "GET " exactly, without the newline that NetLoader's content has, so the
        // download writes the bytes as sent.
        assertEquals("GET ", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadToFileRefusesMissingArgumentsAndReportsAFailedDownload() throws Exception {
        try {
            // A null URL is refused by a throw on the calling thread, before any callback is
            // added.
            FileUtil.downloadToFile(null, 1000, file, callback);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // A 404 is reported through onFailure, so the single result is a Throwable and no file.
        Object result = download("gone");
        assertTrue(result instanceof Throwable);
        assertFalse(result instanceof File);
    }
}
