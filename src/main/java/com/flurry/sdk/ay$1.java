package com.flurry.sdk;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

final class ay$1 implements cv {
	final ay this$0;

	ay$1(ay outer) {
		this.this$0 = outer;
	}

	@Override
	public final void a(cu event) {
		bx connectivityEvent = (bx) event;
		db.a(
				4,
				ay.a,
				StringDecoder.decode("")
						+ connectivityEvent.a);
		if (connectivityEvent.a)
			ck.a().b(new ay$1$1(this));
	}
}
