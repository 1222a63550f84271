/*
 * Replaces the JDK's http: handler with one whose connections ignore an empty request method and
 * drop any header with an empty name; in every other respect they behave as the stock connection.
 * Both openConnection forms end in the two-argument one, which builds an anonymous subclass of the
 * JDK's HttpURLConnection with these two overrides.
 */
package host.http;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * The test host's http: URLs (named by -Djava.protocol.handler.pkgs=host in the pom). The code's request methods
 * are hidden strings; the host takes the hidden one as the default method: GET, or POST once a body is written.
 * A request header with a hidden (empty) name, which servers refuse, is not sent.
 */
public class Handler extends sun.net.www.protocol.http.Handler {

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        // Delegates with a null proxy so that both entry points build the same kind of connection.
        return openConnection(url, null);
    }

    @Override
    protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return new sun.net.www.protocol.http.HttpURLConnection(url, proxy, this) {
            @Override
            public synchronized void setRequestMethod(String method) throws ProtocolException {
                // Skipping the call keeps the connection's default method in place, as the class
                // comment describes.
                if (!method.isEmpty()) {
                    super.setRequestMethod(method);
                }
            }

            @Override
            public void setRequestProperty(String key, String value) {
                // Headers with a non-empty name pass through unchanged.
                if (!key.isEmpty()) {
                    super.setRequestProperty(key, value);
                }
            }
        };
    }
}
