/*
 * Starts one plugin server per JVM on a writable copy of the settings under stubs and publishes
 * its address in the plugin.endpoint system property. It also routes the JVM's plain HTTP through
 * a proxy on loopback. start points that proxy at the plugin server, and locationHost swaps in a
 * separate server with a fixed reply; both go through pointLocationHostAt.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean;

import com.sun.net.httpserver.HttpServer;

import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.HttpClientProvider;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.server.PluginServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The replacement server (stubs/) for the tests: started once for the JVM on a copy of its shipped settings, with
 * the plugin pointed at it through the endpoint setting and, as the JVM's HTTP proxy, the location host.
 */
public final class PluginServers {

    /**
     * The copy that tests may rewrite; start overwrites it on every call.
     */
    public static final File SETTINGS = new File("target/plugin-server-test.json");

    public static synchronized void start() throws IOException {
        Files.copy(Paths.get("stubs/instagram/photolikes/frames/real/followers/insta/likes/plugin/server/plugin-server.json"),
                SETTINGS.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The property is set once the server runs, so later calls only re-copy the settings and
        // re-point the proxy. Port 0 lets the system choose a free port, which getPort reads back.
        if (System.getProperty("plugin.endpoint") == null) {
            int port = new PluginServer(SETTINGS, 0).getPort();
            System.setProperty("plugin.endpoint", "http://127.0.0.1:" + port + "/");
        }
        // The port is read back from the endpoint property, so repeated calls reach the same
        // server.
        pointLocationHostAt(URI.create(System.getProperty("plugin.endpoint")).getPort());
    }

    /** Sends the location host's requests to the server on this port (pooled connections are dropped). */
    public static void pointLocationHostAt(int port) {
        // http.proxyHost and http.proxyPort are the standard JVM proxy properties for http URLs.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Without the eviction, a pooled connection to the previous proxy could carry the next
        // request there.
        HttpClientProvider.getClient(true).connectionPool().evictAll();
    }

    /** A location host that answers every request with this status and body, counting the requests. */
    public static AtomicInteger locationHost(int status, String body) throws IOException {
        // Incremented on the server's thread and read by the test, hence an AtomicInteger.
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The body length is sent up front; for "busy" that is 4 bytes.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // From here on, lookups hit this server until start or another locationHost re-points the
        // proxy.
        pointLocationHostAt(server.getAddress().getPort());
        return requests;
    }
}
