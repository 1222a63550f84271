/*
 * Stand-in for the SDK's completion of a flush request sent in the background: nothing is left to do once it is sent.
 */
package io.presage;

final class HttpApiClient$FlushCompletion extends Lambda implements Function1 {
    static final HttpApiClient$FlushCompletion INSTANCE = new HttpApiClient$FlushCompletion();

    private HttpApiClient$FlushCompletion() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
