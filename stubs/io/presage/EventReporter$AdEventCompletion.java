/*
 * Stand-in for the SDK's completion of an ad event sent in the background: nothing is left to do once it is sent.
 */
package io.presage;

final class EventReporter$AdEventCompletion extends Lambda implements Function1 {
    static final EventReporter$AdEventCompletion INSTANCE = new EventReporter$AdEventCompletion();

    private EventReporter$AdEventCompletion() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
