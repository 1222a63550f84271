/*
 * Stand-in for the SDK's HTTP request: URL, method, body and headers (not io.presage.core's HttpRequest).
 */
package io.presage;

public final class HttpRequest {
    private final String url;
    private final String method;
    private final String body;
    private final RequestHeaders headers;

    public HttpRequest(String url, String method, String body, RequestHeaders headers) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getBody() {
        return body;
    }

    public RequestHeaders getHeaders() {
        return headers;
    }
}
