/*
 * Stand-in for the SDK's completion of a simple event sent in the background: nothing is left to do once it is sent.
 */
package io.presage;

final class EventReporter$SimpleEventCompletion extends Lambda implements Function1 {
    static final EventReporter$SimpleEventCompletion INSTANCE = new EventReporter$SimpleEventCompletion();

    private EventReporter$SimpleEventCompletion() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
