package io.presage.core;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A JDK HTTP server on 127.0.0.1: answers with the given body and the next of the statuses (the last one repeats). */
public final class LocalServer implements AutoCloseable {

    final List<String> bodies = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;

    public LocalServer(final String answer, final int... statuses) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] out = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(statuses[Math.min(bodies.size(), statuses.length) - 1], out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
