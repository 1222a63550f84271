/*
 * Stand-in for the app's config server and the IP-location service, neither of which can be had here: a small
 * HTTP server on this machine. Each request reads the JSON settings file it was started with:
 *   GET  /api/cfg               the file's "cfg" object (the remote config)
 *   GET  /androidpluginapi/get  the file's "plugin" object (the plugin's version)
 *   POST /api/misc/clientevent  {"isStoreTester": whether the posted operatorCode is one of "storeTesterOperators"};
 *                               400 for a body that is not a JSON object
 *   GET  /json                  the caller's address, with its place from "locations" when listed there; the
 *                               location host reaches it as the JVM's HTTP proxy (http.proxyHost, http.proxyPort)
 * Anything else, or a part the file lacks, is 404. Start: PluginServer <settings file> [port, default 8080].
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PluginServer {

    private final File settings;
    private final HttpServer server;

    public PluginServer(File settings, int port) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject file = JSON.parseObject(new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        Object reply = null;
        int status = 200;
        if (path.equals("/api/cfg")) {
            reply = file.get("cfg");
        } else if (path.equals("/androidpluginapi/get")) {
            reply = file.get("plugin");
        } else if (path.equals("/api/misc/clientevent")) {
            JSONObject event = null;
            try (InputStream in = exchange.getRequestBody()) {
                event = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (RuntimeException notJson) {
                // answered below
            }
            if (event == null) {
                status = 400;
                reply = "the body is not a JSON object";
            } else {
                JSONObject answer = new JSONObject();
                JSONArray testers = file.getJSONArray("storeTesterOperators");
                answer.put("isStoreTester", testers != null && testers.contains(event.getString("operatorCode")));
                reply = answer;
            }
        } else if (path.equals("/json")) {
            String address = exchange.getRemoteAddress().getAddress().getHostAddress();
            JSONObject location = new JSONObject();
            location.put("query", address);
            location.put("ip", address);
            JSONObject places = file.getJSONObject("locations");
            JSONObject place = places == null ? null : places.getJSONObject(address);
            if (place != null) {
                location.putAll(place);
                location.put("latitude", place.getString("lat"));
                location.put("longitude", place.getString("lon"));
            }
            reply = location;
        }
        if (reply == null) {
            status = 404;
            reply = "not found: " + path;
        }
        byte[] body = (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof String ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        PluginServer server = new PluginServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("PluginServer on http://127.0.0.1:" + server.getPort() + "/");
    }
}
