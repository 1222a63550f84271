/*
 * Stand-in for the SDK's completion of a detailed ad event sent in the background: nothing is left to do once it is sent.
 */
package io.presage;

final class DetailedAdEventCompletion extends Lambda implements Function1 {
    static final DetailedAdEventCompletion INSTANCE = new DetailedAdEventCompletion();

    private DetailedAdEventCompletion() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
