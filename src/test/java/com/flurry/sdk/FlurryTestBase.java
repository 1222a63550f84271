/*
 * Gives each SDK test a clean start and a local endpoint. Before each test, freshSdk uses
 * reflection to null the listed static singletons and FlurryAgent's state, passes 0 to ay.a and
 * ay.b, and sets ck.a().a to the application. It then starts an HttpServer on a free loopback
 * port, whose handler records every request in calls and replies with whatever answer returns, and
 * points cg.endpoint at its root. Tests swap answer to script replies, inspect calls or callsTo,
 * and sync with the SDK's threads through await and drain; stopServer frees the port after each
 * test.
 */
package com.flurry.sdk;

import android.app.ActivityManager;
import android.app.Application;

import com.flurry.android.FlurryAdModule;
import com.flurry.android.FlurryAgent;
import com.sun.net.httpserver.HttpServer;

import io.presage.LocalServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** Fresh SDK singletons for each test and a local HTTP server that the request queue is pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class FlurryTestBase {

    /** A request the server got: method, path with query, body. */
    static final class Call {
        final String method;
        final String path;
        final byte[] body;

        Call(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    /** Answers a request with a status and a body. */
    interface Answer {
        Object[] reply(Call call);
    }

    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server's thread adds to this list while the test reads it, hence the copy-on-write list.
     */
    final List<Call> calls = new CopyOnWriteArrayList<>();
    /**
     * Volatile because tests replace it while the server thread reads it. Element 0 is the status,
     * element 1 is the body sent through toString, and an optional element 2 becomes a Location
     * header.
     */
    volatile Answer answer = call -> new Object[]{200, ""};
    private HttpServer server;

    @Before
    public void freshSdk() throws Exception {
        // Each pair names a class in com.flurry.sdk and one of its static fields, cleared so a
        // test does not start with state that an earlier test left behind.
        for (String[] single : new String[][]{{"ck", "c"}, {"cw", "a"}, {"eg", "a"}, {"bq", "b"}, {"bs", "c"}, {"by", "b"},
                {"x", "d"}, {"ReportStore", "instance"}, {"ay", "e"}, {"ay", "f"}}) {
            set(Class.forName("com.flurry.sdk." + single[0]), single[1], null);
        }
        ay.a(0);
        ay.b(0);
        set(FlurryAdModule.class, "instance", null);
        set(com.flurry.sdk.ads.bt.class, "a", null);
        set(FlurryAgent.class, "session", null);
        set(FlurryAgent.class, "ending", false);
        set(FlurryAgent.class, "started", false);
        FlurryAgent.b = null;
        ck.a().a = app;
        // the session module asks for the activity service under a hidden name: the host answers it
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService("", app.getSystemService(ActivityManager.class));
        // Port 0 lets the system pick a free port, which url then reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().toString(), body.toByteArray());
            // The call is recorded before answer runs, so an answer that counts calls already
            // includes this one.
            calls.add(call);
            Object[] reply = answer.reply(call);
            byte[] out = reply[1].toString().getBytes();
            if (reply.length > 2) {
                exchange.getResponseHeaders().add("Location", reply[2].toString());
            }
            // A length of -1 tells HttpServer that no body follows, since 0 would mean a chunked
            // body.
            exchange.sendResponseHeaders((Integer) reply[0], out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        cg.endpoint = url("/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Returns the recorded calls, in arrival order, whose path with query starts with prefix, so
     * callsTo("/blob") also matches "/blob7".
     */
    List<Call> callsTo(String prefix) {
        List<Call> found = new CopyOnWriteArrayList<>();
        for (Call call : calls) {
            if (call.path.startsWith(prefix)) {
                found.add(call);
            }
        }
        return found;
    }

    /**
     * Sets a static field, private ones included; owner must declare the field itself, because
     * getDeclaredField skips inherited fields.
     */
    protected static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper and waits for the SDK's threads until the condition holds. */
    protected static void await(Callable<Boolean> done) throws Exception {
        LocalServer.await(done);
    }

    /** Waits until the SDK's background thread has run everything handed to it so far. */
    static void drain() throws Exception {
        final boolean[] ran = {false};
        ck.a().b(() -> ran[0] = true);
        await(() -> ran[0]);
    }
}
