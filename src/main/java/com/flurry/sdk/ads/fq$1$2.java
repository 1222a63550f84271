package com.flurry.sdk.ads;

final class fq$1$2 extends dg {
    final fq$1 this$1;
    final fs val$a;

    fq$1$2(fq$1 outer, fs frame) {
        this.this$1 = outer;
        this.val$a = frame;
    }

    @Override
    public final void a() {
        fq.access$3400(this.this$1.this$0, this.val$a.c);
    }
}
