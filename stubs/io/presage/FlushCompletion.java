/*
 * Stand-in for the SDK's completion of a flush request sent in the background: nothing is left to do once it is sent.
 */
package io.presage;

final class FlushCompletion extends Lambda implements Function1 {
    static final FlushCompletion INSTANCE = new FlushCompletion();

    private FlushCompletion() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
