/*
 * Stand-in for the SDK's HTTP sender: a call sends the request with HttpURLConnection and answers a SuccessResult with
 * the body of a 2xx answer, or a FailureResult. A method that HttpURLConnection does not know (the SDK's are hidden)
 * leaves its own choice: GET, or POST when there is a body.
 */
package io.presage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public final class RequestSender {

    public Call newCall(HttpRequest request) {
        return new Call(request);
    }

    public static final class Call {
        private final HttpRequest request;

        Call(HttpRequest request) {
            this.request = request;
        }

        public Result execute() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                try {
                    connection.setRequestMethod(request.getMethod());
                } catch (ProtocolException unknownMethod) {
                    // HttpURLConnection's own choice
                }
                for (Map.Entry<String, String> header : request.getHeaders().getValues().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (!request.getBody().isEmpty()) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.getBody().getBytes(Encodings.DEFAULT));
                    }
                }
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    return new FailureResult(new IOException("HTTP " + code + " from " + request.getUrl()));
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    return new SuccessResult(new String(body.toByteArray(), Encodings.DEFAULT));
                }
            } catch (IOException | RuntimeException e) {
                return new FailureResult(e);
            }
        }
    }
}
