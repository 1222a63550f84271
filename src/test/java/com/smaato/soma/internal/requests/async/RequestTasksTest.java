/*
 * Runs the async request tasks against an in-process HTTP server on a free loopback port. The
 * server records every request as "method path body" and answers by path. Tests read that list to
 * see what was sent, and the tasks' get() results to see what came back. JSON_POST_URL is a static
 * that JsonPostTask posts to, so teardown resets it after each test.
 */
package com.smaato.soma.internal.requests.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smaato.soma.bannerutilities.constant.AdConstants;
import com.smaato.soma.internal.utils.UrlFetchTask;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S5: the request tasks against a local server that keeps each request as "method path body". */
@RunWith(RobolectricTestRunner.class)
public class RequestTasksTest {

    /**
     * Copy-on-write because the server's handler thread appends while the test thread reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; base is built from the port actually bound,
        // after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The whole body is read before answering so a POST's JSON lands in the record; a GET
            // has no body, which is why GET records end in a bare trailing space.
            exchange.getRequestBody().transferTo(body);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + body);
            byte[] page = "a\nb".getBytes(StandardCharsets.UTF_8);
            // Three answers by path: /moved is a 302 to /page with no body, /gone is a 404 with no
            // body, and anything else is a 200 carrying the three bytes "a\nb".
            if (path.equals("/moved")) {
                exchange.getResponseHeaders().add("Location", "/page");
                // A length of -1 tells the server there is no response body.
                exchange.sendResponseHeaders(302, -1);
            } else if (path.equals("/gone")) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Resets the static URL so that no later test posts to this stopped server.
        AdConstants.JSON_POST_URL = "";
    }

    @Test
    public void tasksPostTheirParamsAsJsonAndAPayloadGoesOncePerUrl() throws Exception {
        AdConstants.JSON_POST_URL = base + "json";
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("a", 1);
        // The recorded body shows the integer 1 sent as the JSON string "1".
        assertEquals("", new JsonPostTask().execute(fields).get());

        HashMap<String, String> extra = new HashMap<>();
        extra.put("b", "2");
        // The same payload sent twice to /one gives null on the second try and sends nothing. The
        // same payload to /two, or a different payload to /one, is sent. This makes four records
        // rather than five: json, one, two, one.
        assertEquals("", new PostRequestTask("payload").setUrl(base + "one").execute(extra).get());
        assertNull(new PostRequestTask("payload").setUrl(base + "one").execute().get());
        assertEquals("", new PostRequestTask("payload").setUrl(base + "two").execute().get());
        assertEquals("", new PostRequestTask("other").setUrl(base + "one").execute().get());
        assertEquals("POST /json {\"a\":\"1\"}", requests.get(0));
        // the caller's fields go with the task's own, whose names are hidden
        assertEquals("2", new JSONObject(requests.get(1).substring("POST /one ".length())).getString("b"));
        assertEquals(4, requests.size());
        assertTrue(requests.get(2).startsWith("POST /two {"));
        assertTrue(requests.get(3).startsWith("POST /one {"));
    }

    /**
     * Turns each path into an absolute URL under base and runs a single UrlFetchTask over the
     * whole Vector, returning its combined result.
     */
    private String fetch(String... paths) throws Exception {
        Vector<String> urls = new Vector<>();
        for (String path : paths) {
            urls.add(base + path);
        }
        return new UrlFetchTask().execute(urls).get();
    }

    @Test
    public void urlFetchTaskReturnsTheBodiesOfItsUrls() throws Exception {
        // Each "a\nb" body comes back as "ab", so line breaks are dropped, and the bodies of
        // successive URLs are joined in order.
        assertEquals("abab", fetch("page", "page"));
        assertEquals(Arrays.asList("GET /page ", "GET /page "), requests);
    }

    // The Location header's name is hidden, so a redirect is refused and the redirect limit is never reached.
    @Test
    public void aFailedUrlEmptiesTheBodyAndARedirectIsNotFollowed() throws Exception {
        // The 404 on the second URL empties the whole result, even though /page succeeded first.
        assertEquals("", fetch("page", "gone"));
        // The 302 adds nothing to the text, and the last record is /moved itself, so /page was not
        // requested a second time.
        assertEquals("ab", fetch("page", "moved"));
        assertEquals("GET /moved ", requests.get(requests.size() - 1));
    }
}
