package com.flurry.sdk;

final class bs$1 implements cv {
    final bs this$0;

    bs$1(bs analyticsSettings) {
        this.this$0 = analyticsSettings;
    }

    @Override
    public final void a(cu event) {
        ec sessionEvent = (ec) event;
        switch (bs$6.a_4[sessionEvent.kind - 1]) {
            case 1:
                if (this.this$0.c()) {
                    ck.a().b(new bs$1$1(this));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
