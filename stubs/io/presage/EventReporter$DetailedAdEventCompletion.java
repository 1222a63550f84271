/*
 * Stand-in for the SDK's completion of a detailed ad event sent in the background: nothing is left to do once it is sent.
 */
package io.presage;

final class EventReporter$DetailedAdEventCompletion extends Lambda implements Function1 {
    static final EventReporter$DetailedAdEventCompletion INSTANCE = new EventReporter$DetailedAdEventCompletion();

    private EventReporter$DetailedAdEventCompletion() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
