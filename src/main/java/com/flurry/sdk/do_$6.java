package com.flurry.sdk;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class do_$6 extends eo {
    final do_ val$b;
    final String val$a;

    public do_$6(do_ writer, String key) {
        this.val$b = writer;
        this.val$a = key;
    }

    @Override
    public final void a() {
        if (!this.val$b.c.remove(this.val$a)) {
            db.a(6, this.val$b.a_4, new StringBuilder(StringDecoder.decode("")).append(this.val$a).append(StringDecoder.decode("")).toString());
        }
    }
}
