package com.flurry.sdk;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import java.util.List;

final class as$2 implements di.a {
	final as this$0;
	final long val$a;
	final boolean val$b;

	as$2(as outer, long requestTime,
			boolean forced) {
		this.this$0 = outer;
		this.val$a = requestTime;
		this.val$b = forced;
	}

	@Override
	public final void a(di request, Object response) {
		byte[] body = (byte[]) response;
		int responseCode = request.q;
		db.a(
				3,
				as.e,
				StringDecoder.decode("")
						.concat(String.valueOf(responseCode)));
		// these client errors reset the delay and schedule no retry
		if ((responseCode == 400) || (responseCode == 406) || (responseCode == 412) || (responseCode == 415)) {
			this.this$0.q = 10000L;
			return;
		}
		af result = null;
		if ((request.b()) && (body != null)) {
			ck.a().b(new as$2$1(this, body));
			af parsed;
			try {
				parsed = (af) this.this$0.g.c(body);
			} catch (Exception exception) {
				db.a(
						5,
						as.e,
						StringDecoder.decode("")
								.concat(String.valueOf(exception)));
				parsed = null;
			}
			if (as.access$3800(parsed)) {
				result = parsed;
			}
			if (result != null) {
				this.this$0.q = 10000L;
				this.this$0.r = this.val$a;
				this.this$0.s = this.val$b;
				this.this$0.t = result;
				this.this$0.g();
				if (!this.this$0.u) {
					as.access$5200(this.this$0);
					as.access$3700(this.this$0,
							StringDecoder.decode(""));
				}
				this.this$0.h();
			}
		}
		if (result == null) {
			// the delay doubles unless a 429 response gives its own delay in seconds
			long delay = this.this$0.q << 1;
			if (responseCode == 429) {
				List<String> values = request
						.a(StringDecoder.decode(""));
				if (!values.isEmpty()) {
					String value = values.get(0);
					db.a(3, as.e, StringDecoder.decode("")
							.concat(String.valueOf(value)));
					try {
						delay = Long.parseLong(value) * 1000L;
					} catch (NumberFormatException exception) {
						db.a(3, as.e,
								StringDecoder.decode(""));
					}
				}
			}
			this.this$0.q = delay;
			db.a(
					3,
					as.e,
					StringDecoder.decode("")
							+ this.this$0.q
							+ StringDecoder.decode(""));
			ck.a().a(this.this$0.a_4,
					this.this$0.q);
		}
	}
}
