/*
 * Stand-in for the SDK's completion of a simple event sent in the background: nothing is left to do once it is sent.
 */
package io.presage;

final class SimpleEventCompletion extends Lambda implements Function1 {
    static final SimpleEventCompletion INSTANCE = new SimpleEventCompletion();

    private SimpleEventCompletion() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
