/*
 * Stand-in for the SDK's completion of an ad event sent in the background: nothing is left to do once it is sent.
 */
package io.presage;

final class AdEventCompletion extends Lambda implements Function1 {
    static final AdEventCompletion INSTANCE = new AdEventCompletion();

    private AdEventCompletion() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
