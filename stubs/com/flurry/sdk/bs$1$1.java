// Stand-in for a split-out of the analytics SDK's device ids: reloads them (at a session start).
package com.flurry.sdk;

final class bs$1$1 extends eo {
    private final bs$1 b;

    bs$1$1(bs$1 outer) {
        this.b = outer;
    }

    @Override
    public void a() {
        this.b.this$0.g();
    }
}
