/*
 * Stand-in for the SDK's request context, which HttpApiClient only names.
 */
package io.presage;

public final class RequestContext {
    public static final RequestContext INSTANCE = new RequestContext();

    private RequestContext() {
    }
}
