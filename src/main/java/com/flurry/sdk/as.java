/*
 * Fetches a remote configuration of report triggers, caches it on disk, and turns named trigger
 * events into report batches. The constructor reads three settings, subscribes to three event
 * types, opens two file stores, and queues l() and then m() on the background runner; l() restores
 * the cached config and only then lets e() request a fresh one. A fetched config is checked by
 * b(af), stored in t and indexed by g() into a name-to-trigger map that b(String, Map) consults to
 * build batches. Batches for one fixed trigger name wait in j and are persisted; batches for any
 * other name are handed to ay.d() at once.
 */
package com.flurry.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class as implements eh.a {
	static final String e = "";
	/**
	 * Request URL override; e() falls back to a fixed address when this is empty or null.
	 */
	private String n;
	/**
	 * Master switch read from settings; when false, the public entry points, e() and the response
	 * callback return without doing anything.
	 */
	private boolean m;
	/**
	 * Second settings flag; when false, triggers are not matched and held batches are not flushed.
	 */
	private boolean o;
	/**
	 * Set once l() has tried the cached config; e() does nothing before that.
	 */
	private boolean p;
	/**
	 * Disk store of the last accepted config response, with its fetch time and tracking flag.
	 */
	private ct<aq> k;
	/**
	 * Disk store for the held batch list j.
	 */
	private ct<List<ReportBatch>> l;
	private final dg<ae> f = new dg<>(StringDecoder.decode(""), new JsonReportSerializer());
	final dg<af> g = new dg<>(StringDecoder.decode(""), new bf());
	private final ar h = new ar();
	/**
	 * Index from a trigger name to every trigger with that name, rebuilt from scratch by g().
	 */
	private final cq<String, ai> i = new cq<>();
	/**
	 * Batches for the fixed held-back trigger, waiting for b() or c() to send them.
	 */
	private final List<ReportBatch> j = new ArrayList<>();
	/**
	 * Config in force, or null when none is loaded, when it has expired, or when the tracking flag
	 * has changed.
	 */
	af t;
	/**
	 * Limited-tracking state when t was fetched; a mismatch in e() discards t.
	 */
	boolean s;
	/**
	 * Wall-clock millis when t was fetched; e() measures freshness and expiry from this value.
	 */
	long r;
	/**
	 * Whether the fixed trigger has already fired for the current fresh config; a() resets it to
	 * false.
	 */
	boolean u;
	/**
	 * Retry delay in millis: starts at 10000, is reset to that on success, and grows after failed
	 * fetches.
	 */
	long q = 10000;

	public as() {
		this.o = true;
		eh settings = eg.a();

		// Each of the three settings is read once, and this object registers for its changes so
		// that a(String, Object) keeps the field current.
		this.m = ((Boolean) settings.a(StringDecoder.decode(""), Boolean.class)).booleanValue();
		settings.a(StringDecoder.decode(""), this);
		db.a(4, e, StringDecoder.decode("") + this.m);

		this.n = (String) settings.a(StringDecoder.decode(""), String.class);
		settings.a(StringDecoder.decode(""), this);
		db.a(4, e, StringDecoder.decode("") + this.n);

		this.o = ((Boolean) settings.a(StringDecoder.decode(""), Boolean.class)).booleanValue();
		settings.a(StringDecoder.decode(""), this);
		db.a(4, e, StringDecoder.decode("") + this.o);

		// The first two events always re-run e(); the connectivity event does so only when its
		// flag a is true.
		cw.a().a(StringDecoder.decode(""), this.b);
		cw.a().a(StringDecoder.decode(""), this.c);
		cw.a().a(StringDecoder.decode(""), this.connectivityListener);

		Context context = ck.a().a;
		// Both store file names end in the hex form of em.g applied to ck.a().b, so each distinct
		// value of that gets its own files.
		this.k = new ct<>(context.getFileStreamPath(StringDecoder.decode("") + Long.toString(em.g(ck.a().b), 16)), StringDecoder.decode(""), 1, new dz<aq>() {
			@Override
			public dw<aq> a(int version) {
				return new aq.a();
			}
		});
		this.l = new ct<>(context.getFileStreamPath(StringDecoder.decode("") + Long.toString(em.g(ck.a().b), 16)), StringDecoder.decode(""), 1, new dz<List<ReportBatch>>() {
			@Override
			public dw<List<ReportBatch>> a(int version) {
				return new dv<>(new ReportBatch.ReportBatchSerializer());
			}
		});

		// l() and m() are queued in this order; l() schedules e() itself when it finishes.
		ck.a().b(new eo() {
			@Override
			public void a() {
				as.this.l();
			}
		});

		ck.a().b(new eo() {
			@Override
			public void a() {
				as.this.m();
			}
		});
	}

	@Override
	public final void a(String name, Object value) {
		// The name is matched by hash code and then by equals, so a different name that shares a
		// hash code still falls through to the error log.
		int index = -1;
		switch (name.hashCode()) {
			case -1720015653:
				if (name.equals(StringDecoder.decode(""))) {
					index = 2;
				}
				break;
			case 640941243:
				if (name.equals(StringDecoder.decode(""))) {
					index = 0;
				}
				break;
			case 1591403975:
				if (name.equals(StringDecoder.decode(""))) {
					index = 1;
				}
				break;
		}

		switch (index) {
			case 0:
				this.m = ((Boolean) value).booleanValue();
				db.a(4, e, StringDecoder.decode("") + this.m);
				return;
			case 1:
				this.n = ((String) value);
				db.a(4, e, StringDecoder.decode("") + this.n);
				return;
			case 2:
				this.o = ((Boolean) value).booleanValue();
				db.a(4, e, StringDecoder.decode("") + this.o);
				return;
		}

		db.a(6, e, StringDecoder.decode(""));
	}

	/**
	 * Records the session start from bq.d(), clears u so the fixed trigger can fire again, and
	 * then tries a config fetch.
	 */
	public final synchronized void a() {
		if (!this.m) {
			return;
		}

		em.a();

		bq.a();
		au.sessionStart = bq.d();

		this.u = false;
		e();
	}

	/**
	 * Drops held batches whose start time equals completeTime, fires a fixed trigger, and then
	 * queues k() to persist whatever remains in j.
	 */
	public final synchronized void a(long completeTime) {
		if (!this.m) {
			return;
		}

		em.a();

		b(completeTime);
		b(StringDecoder.decode(""), null);

		ck.a().b(new eo() {
			@Override
			public final void a() {
				as.this.k();
			}
		});
	}

	/**
	 * Drops held batches started at the current bq.d() time, then flushes the rest through i().
	 */
	public final synchronized void b() {
		if (!this.m) {
			return;
		}

		em.a();

		bq.a();
		b(bq.d());
		i();
	}

	/**
	 * Flushes every held batch without dropping any.
	 */
	public final synchronized void c() {
		if (!this.m) {
			return;
		}

		em.a();
		i();
	}

	/**
	 * Public entry for a named trigger; properties may be null, which only triggers without a
	 * property filter accept.
	 */
	public final synchronized void a(String triggerId, Map<String, String> properties) {
		if (!this.m) {
			return;
		}

		em.a();
		b(triggerId, properties);
	}

	/**
	 * Caches a config response; null data is ignored and leaves the previous cache untouched.
	 */
	final synchronized void a(long timestamp, boolean limitedTracking, byte[] data) {
		if (data == null) {
			return;
		}
		db.a(4, e, StringDecoder.decode(""));

		aq cs = new aq();
		cs.a = timestamp;
		cs.b = limitedTracking;
		cs.c = data;

		this.k.a(cs);
	}

	/**
	 * Applies t. It pushes the limits and base URL from its payload to ay and ReportStore, writes
	 * one setting from t.f.b, and then rebuilds the trigger index. Each named trigger gets a
	 * back-reference to its section in trigger.b, which b(String, Map) needs to build a batch;
	 * triggers with an empty name are left out.
	 */
	final void g() {
		if (this.t == null) {
			return;
		}

		db.a(5, e, StringDecoder.decode(""));

		if (this.t.e != null) {
		ay.a(this.t.e.c);
		// d is multiplied by 1000 before it is passed on, so for example 30 becomes 30000.
		ay.b(this.t.e.d * 1000);

		ReportStore store = ReportStore.getInstance();
		String url = this.t.e.e;
		// A URL that does not end in the expected suffix is only logged; it is still stored.
		if ((url != null) && (!url.endsWith(StringDecoder.decode("")))) {
			db.a(5, ReportStore.TAG, StringDecoder.decode(""));
		}
		store.baseUrl = url;
		}

		if (this.m) {
			eg.a().a(StringDecoder.decode(""), Boolean.valueOf(this.t.f.b));
		}

		// The index is cleared before the null checks below, so a config with no payload leaves no
		// triggers.
		this.i.a();
		ad config = this.t.e;
		if (config == null) {
			return;
		}

		List<ac> sections = config.a;
		if (sections == null)
			return;

		for (ac section : sections) {
			if (section == null)
				continue;
			List<ai> triggers = section.c;
			if (triggers == null)
				continue;

			for (ai trigger : triggers) {
				if (trigger == null || TextUtils.isEmpty(trigger.a))
					continue;
				trigger.b = section;

				this.i.a(trigger.a, trigger);
			}
		}
	}

	// Fires the fixed trigger once per install, remembered in shared preferences.
	final synchronized void h() {
		if (!this.m) {
			return;
		}

		em.a();

		SharedPreferences prefs = ck.a().a.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
		// A missing key reads as true, so the first call fires; apply() then records false without
		// blocking.
		if (prefs.getBoolean(StringDecoder.decode(""), true)) {
			b(StringDecoder.decode(""), null);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(StringDecoder.decode(""), false);
			editor.apply();
		}
	}

	/**
	 * Builds a report for triggerName from the matching triggers of t and either holds it in j or
	 * sends it through ay.d(). Nothing happens when o is false, when no config is loaded, when the
	 * name is empty, or when no trigger carries the name.
	 */
	final synchronized void b(String triggerName, Map<String, String> properties) {
		db.a(3, e, StringDecoder.decode("") + triggerName);

		if (!this.o) {
			db.e(e, StringDecoder.decode(""));
			return;
		}

		if (this.t == null) {
			db.a(3, e, StringDecoder.decode(""));
			return;
		}

		em.a();

		if (TextUtils.isEmpty(triggerName)) {
			return;
		}

		List<ai> triggerList = this.i.a(triggerName);
		if (triggerList == null) {
			db.a(3, e, StringDecoder.decode(""));
			return;
		}

		if (triggerList.size() == 0) {
			db.a(3, e, StringDecoder.decode(""));
			return;
		}

		// One timestamp is shared by every URL built below, so all batches from one call carry the
		// same time.
		long currentTime = System.currentTimeMillis();

		boolean hasProperties = properties != null;
		int originIndex = -1;
		// Three fixed names each pick a specific origin; any other name gets bd.d.
		switch (triggerName.hashCode()) {
			case 645204782:
				if (triggerName.equals(StringDecoder.decode(""))) {
					originIndex = 1;
				}
				break;
			case 1371447545:
				if (triggerName.equals(StringDecoder.decode(""))) {
					originIndex = 2;
				}
				break;
			case 1579613685:
				if (triggerName.equals(StringDecoder.decode(""))) {
					originIndex = 0;
				}
				break;
		}

		bd origin;
		switch (originIndex) {
			case 0:
				origin = bd.b;
				break;
			case 1:
				origin = bd.c;
				break;
			case 2:
				origin = bd.a;
				break;
			default:
				origin = bd.d;
		}

		// Keyed by section id, so two matching triggers in the same section yield one batch, and
		// the later one wins.
		Map batches = new HashMap();

		for (ai trigger : triggerList) {
			boolean validBranch = true;
			// A filtered trigger passes only if properties contain its key c and, when its list d
			// is non-empty, the value for that key equals one list entry. For example, with d =
			// {x, y} the value y passes, while z or a missing key is skipped; with d empty, any
			// present value passes.
			if ((trigger instanceof aj)) {
				db.a(4, e, StringDecoder.decode(""));

				String[] values = ((aj) trigger).d;

				if (values == null) {
					validBranch = true;
					db.a(4, e, StringDecoder.decode(""));
				}
				else if (values.length == 0) {
					validBranch = true;
					db.a(4, e, StringDecoder.decode(""));
				}
				else if (properties == null) {
					validBranch = false;
					db.a(4, e, StringDecoder.decode(""));
					continue;
				}
				else {
					validBranch = false;
				}

				String triggerValue = (properties != null) ? properties.get(((aj) trigger).c) : null;
				if (triggerValue == null) {
					validBranch = false;
					db.a(4, e, StringDecoder.decode(""));
					continue;
				}

				if (values != null) {
					for (String matchValue : values) {
						if (matchValue.equals(triggerValue)) {
							validBranch = true;
							break;
						}
					}
				}
				if (validBranch)
					db.a(4, e, StringDecoder.decode(""));
				else {
					db.a(4, e, StringDecoder.decode(""));
					continue;
				}
			}

			// A trigger with no section back-reference is only logged and adds no batch.
			ac section = trigger.b;
			if (section == null) {
				db.a(3, e, StringDecoder.decode(""));
			}
			else {
				db.a(3, e, StringDecoder.decode("") + section.b);

				Map<String, String> substitutions = new HashMap<>();
				substitutions.put(StringDecoder.decode(""), triggerName);
				substitutions.put(StringDecoder.decode(""), String.valueOf(currentTime));

				// The section's URL template and its optional signature template are filled in
				// through h with the trigger name and currentTime.
				String url = this.h.a(section.e, substitutions);
				String signature = null;
				if (section.f != null) {
					signature = this.h.a(section.f, substitutions);
				}

				// Each batch expires 259200000 ms, three days, after it is built.
				long expiryTimestamp = System.currentTimeMillis() + 259200000L;
				av batch = new av(section.b, section.a, url, expiryTimestamp, this.t.e.b, section.g, section.d, section.j, section.i, section.h, signature);

				batches.put(Long.valueOf(section.a), batch);
			}
		}

		// No batch means no report at all, which includes the case where every filtered trigger
		// failed.
		if (batches.size() == 0) {
			return;
		}

		bq.a();
		long reportTime = bq.d();
		bq.a();
		long createTime = bq.g();
		ReportBatch batch = new ReportBatch(triggerName, hasProperties, reportTime, createTime, origin, batches);
		// Only the fixed name is held back for a later flush or for persistence; every other name
		// is sent immediately.
		if (StringDecoder.decode("").equals(triggerName)) {
			db.a(3, e, StringDecoder.decode("") + triggerName);
			this.j.add(batch);
		}
		else {
			db.a(3, e, StringDecoder.decode("") + triggerName);
			ay.d().a(batch);
		}
	}

	/**
	 * Empties the held batches and also calls b() on their disk store l.
	 */
	private synchronized void j() {
		this.j.clear();
		this.l.b();
	}

	/**
	 * Removes every held batch whose startTime equals reportTime; removing through the iterator
	 * avoids a concurrent-modification failure.
	 */
	private synchronized void b(long reportTime) {
		Iterator<ReportBatch> bi = this.j.iterator();
		while (bi.hasNext())
			if (reportTime == bi.next().startTime) {
				bi.remove();
			}
	}

	/**
	 * Writes the current held list to disk.
	 */
	private synchronized void k() {
		db.a(4, e, StringDecoder.decode(""));
		this.l.a(this.j);
	}

	/**
	 * Sends each held batch and then clears them through j(); while o is false the whole step is
	 * skipped and j stays as it is.
	 */
	private synchronized void i() {
		if (!this.o) {
			db.e(e, StringDecoder.decode(""));
			return;
		}

		db.a(4, e, StringDecoder.decode("") + this.j.size() + StringDecoder.decode(""));

		for (ReportBatch batch : this.j) {
			db.a(3, e, StringDecoder.decode("") + batch.sessionId);

			ay.d().a(batch);
		}
		j();
	}

	/**
	 * Restores the cached config at startup. A response that fails to parse gets the store's b()
	 * call; one that parses but fails b(af) is only ignored. p is set and e() is queued whether or
	 * not a config was restored, so the first fetch waits for this step.
	 */
	private synchronized void l() {
		aq cs = this.k.a();
		if (cs != null) {
			af config;
			try {
				config = this.g.c(cs.c);
			} catch (Exception e) {
				db.a(5, as.e, StringDecoder.decode("") + e);
				this.k.b();
				config = null;
			}

			if (!b(config)) {
				config = null;
			}

			if (config != null) {
				db.a(4, e, StringDecoder.decode(""));
				this.q = 10000;
				this.r = cs.a;
				this.s = cs.b;
				this.t = config;
				g();
			}
		}
		this.p = true;

		ck.a().b(new eo() {
			@Override
			public void a() {
				as.this.e();
			}
		});
	}

	/**
	 * Appends the persisted batches to j rather than replacing it, so batches held before this
	 * runs are kept.
	 */
	private synchronized void m() {
		db.a(4, e, StringDecoder.decode(""));
		List pendings = (List) this.l.a();
		if (pendings != null)
			this.j.addAll(pendings);
	}

	/**
	 * Accepts a config only if every non-null section has a non-empty b, an a other than -1 and a
	 * non-empty e, every trigger in it has a non-empty name, and every filtered trigger has a
	 * non-empty key c. The payload base URL e.e may be absent but not empty. The first bad section
	 * ends the scan.
	 */
	private static boolean b(af config) {
		if (config == null) {
			return false;
		}

		ad payload = config.e;
		boolean valid = true;
		if ((payload != null) && (payload.a != null)) {
			for (int i = 0; i < payload.a.size(); i++) {
				ac section = payload.a.get(i);
				// Missing sections are skipped, not rejected.
				if (section == null) {
					continue;
				}

				boolean sectionValid = (!section.b.equals("")) && (section.a != -1L) && (!section.e.equals(""));
				if (sectionValid) {
					List<ai> triggers = section.c;
					if (triggers != null) {
						for (ai trigger : triggers) {
							if (trigger.a.equals("")) {
								db.a(3, e, StringDecoder.decode(""));
								sectionValid = false;
								break;
							}

							if (((trigger instanceof aj)) && (((aj) trigger).c.equals(""))) {
								db.a(3, e, StringDecoder.decode(""));
								sectionValid = false;
								break;
							}
						}
					}
				}

				if (!sectionValid) {
					db.a(3, e, StringDecoder.decode(""));
					valid = false;
					break;
				}
			}
		}

		if (valid && ((config.e == null) || (config.e.e == null) || (!config.e.e.equals("")))) {
			return true;
		}

		db.a(3, e, StringDecoder.decode(""));
		return false;
	}

	/**
	 * Requests a config when enabled, once l() has finished and bs.a().c() holds. A cached t is
	 * kept, and no request is made, while it is younger than t.b seconds; past t.c seconds it is
	 * dropped along with the index; between the two it stays in use while a new one is requested.
	 * For example, with t.b = 3600 and t.c = 86400, a config 2 hours old is refreshed but kept,
	 * and one 2 days old is dropped first.
	 */
	private synchronized void e() {
		if (!this.m) {
			return;
		}

		em.a();

		if (!this.p)
			return;
		if (!bs.a().c()) {
			return;
		}

		final long currentTime = System.currentTimeMillis();

		final boolean limitedTracking = !bs.a().f();

		if (this.t != null) {
			// A change in limited tracking since the fetch invalidates t outright, whatever its
			// age.
			if (this.s != limitedTracking) {
				db.a(3, e, StringDecoder.decode(""));
				this.t = null;
			}
			else {
				if (System.currentTimeMillis() < this.r + this.t.b * 1000L) {
					db.a(3, e, StringDecoder.decode(""));
					// While the config is fresh, the fixed trigger fires at most once until a()
					// clears u.
					if (!this.u) {
						this.u = true;
						b(StringDecoder.decode(""), null);
					}
					return;
				}
				if (System.currentTimeMillis() >= this.r + this.t.c * 1000L)
				{
					db.a(3, e, StringDecoder.decode(""));
					this.t = null;
					this.i.a();
				}
			}
		}

		cg.a().a(this);

		db.a(3, e, StringDecoder.decode(""));

		// f() returns null on any build error, which ends this fetch without scheduling a retry.
		byte[] payload = f();
		if (payload == null) {
			return;
		}
		di request = new di<>();
		request.g = (TextUtils.isEmpty(this.n) ? StringDecoder.decode("") : this.n);

		request.u = 5000;

		String flurryPlatform = StringDecoder.decode("");

		request.h = dk.a.c;

		String versionString = StringDecoder.decode("");
		// The content length header is computed from the already encoded body.
		String contentLength = Integer.toString(dg.a(payload));

		request.a(StringDecoder.decode(""), flurryPlatform);
		request.a(StringDecoder.decode(""), versionString);
		request.a(StringDecoder.decode(""), contentLength);

		request.c = new ds();
		request.d = new ds();
		request.b = payload;
		// The state update below locks on this object, the same monitor that the synchronized
		// methods use.
		request.a = new di.a<byte[], byte[]>() {
			@Override
			public final void a(di<byte[], byte[]> completedRequest, byte[] response) {
				if (!as.this.m) {
					return;
				}

				em.a();
				af config = null;
				// A non-empty body is parsed and, if it passes b(af), cached with the request's
				// time and tracking flag; a body that fails parsing or the check yields no config.
				if ((response != null) && (response.length > 0))
				{
					try {
						config = as.this.g.c(response);
						if (as.b(config)) {
							as.this.a(currentTime, limitedTracking, response);
							as.this.r = currentTime;
							as.this.s = limitedTracking;
						}
						else
							config = null;
					}
					catch (Exception e)
					{
						db.a(5, as.e, StringDecoder.decode("") + e);
						config = null;
					}
				}
				else
				{
					// An empty or missing body falls back to the cached response in k, taking its
					// stored time and flag; a parse failure there calls the store's b().
					db.a(5, as.e, StringDecoder.decode(""));

					aq stored = as.this.k.a();
					if (stored != null) {
						try {
							config = as.this.g.c(stored.c);
							as.this.r = stored.a;
							as.this.s = stored.b;
						}
						catch (Exception e) {
							db.a(5, as.e, StringDecoder.decode("") + e);
							as.this.k.b();
							config = null;
						}
					}

				}

				if (config != null) {
					db.a(4, as.e, StringDecoder.decode(""));
					synchronized (as.this) {
					as.this.q = 10000;
					as.this.t = config;
					as.this.g();
					}
					return;
				}
				// If nothing new was obtained but a config is already in force, no retry is
				// scheduled.
				if (as.this.t != null) {
					return;
				}

				// Retry later with a doubling delay.
				db.a(5, as.e, StringDecoder.decode("") + as.this.q + StringDecoder.decode(""));
				// For example, the delays run 10000, 20000, 40000, 80000 and 160000 ms, then stay
				// at 300000 ms.
				ck.a().b(as.this.retryTask, as.this.q);
				as.this.q = Math.min(2L * as.this.q, 300000L);
			}
		};
		// Hands the request to cg for sending; the callback above receives the result.
		cg.a().a(this, request);
	}

	/**
	 * Re-runs e() when a delayed retry comes due.
	 */
	public final Runnable retryTask = new eo() {
		@Override
		public final void a() {
			as.this.e();
		}
	};
	public final cv<bt> b = new cv() {
		@Override
		public final void a(cu event) {
			as.this.e();
		}
	};
	public final cv<bu> c = new cv() {
		@Override
		public final void a(cu event) {
			as.this.e();
		}
	};
	public final cv<bx> connectivityListener = new cv() {
		@Override
		public final void a(cu event) {
			if (((bx) event).a)
				as.this.e();
		}
	};

	/**
	 * Builds the request body from app and device identifiers, build fields, each id from bs, a
	 * rounded location when one is known, and a user id when one is set. It then serializes the
	 * body with f's serializer and passes the bytes through a du writer. Any exception is logged
	 * and gives null.
	 */
	private byte[] f() {
		try {
			ae payload = new ae();
			payload.a = ck.a().b;
			payload.b = ej.a(ck.a().a);
			payload.c = ej.b(ck.a().a);
			payload.d = cl.b();
			payload.e = 3;
			cb.a();
			payload.f = cb.c();
			payload.g = (!bs.a().f());

			payload.h = new ah();
			payload.h.a = new ab();
			payload.h.a.a = Build.MODEL;
			payload.h.a.b = Build.BRAND;
			payload.h.a.c = Build.ID;
			payload.h.a.d = Build.DEVICE;
			payload.h.a.e = Build.PRODUCT;
			payload.h.a.f = Build.VERSION.RELEASE;

			payload.i = new ArrayList<>();
			for (Map.Entry entry : Collections.unmodifiableMap(bs.a().ids).entrySet()) {
				ag pair = new ag();
				pair.a = ((ca) entry.getKey()).kind;
				// Ids whose key has e set are sent as their raw bytes read as a String; the rest
				// go through em.b.
				if (((ca) entry.getKey()).e)
					pair.b = new String((byte[]) entry.getValue());
				else {
					pair.b = em.b((byte[]) entry.getValue());
				}
				payload.i.add(pair);
			}

			Location loc = bw.a().g();
			if (loc != null) {
				// Latitude, longitude and accuracy are all reduced to the precision that bw.d()
				// returns before they are sent.
				int precision = bw.d();
				payload.j = new al();
				payload.j.a = new ak();
				payload.j.a.a = em.a(loc.getLatitude(), precision);
				payload.j.a.b = em.a(loc.getLongitude(), precision);
				payload.j.a.c = ((float) em.a(loc.getAccuracy(), precision));
			}

			String userId = (String) eg.a().a(StringDecoder.decode(""), String.class);
			// An empty user id leaves k unset.
			if (!userId.equals("")) {
				payload.k = new ao();
				payload.k.a = userId;
			}

			dg<ae> serializer = this.f;
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			serializer.c.a(stream, payload);
			byte[] report = stream.toByteArray();
			db.a(3, dg.a, StringDecoder.decode("") + serializer.b + StringDecoder.decode("") + new String(report));

			dw compressor = new du<>(new ds());
			ByteArrayOutputStream compressedStream = new ByteArrayOutputStream();
			compressor.a(compressedStream, report);
			byte[] compressed = compressedStream.toByteArray();
			dg.b(compressed);
			return compressed;
		}
		catch (Exception e) {
			db.a(5, as.e, StringDecoder.decode("") + e);
		}
		return null;
	}

	// Takes the config request's answer: keeps a valid config, or tries again later with a growing delay.
	static final class ConfigResponseHandler implements di.a {
		/**
		 * The module whose q, r, s, t and u this handler updates.
		 */
		final as module;
		/**
		 * Time the request was issued, stored into r on success.
		 */
		final long requestTime;
		/**
		 * Tracking flag at request time, stored into s on success.
		 */
		final boolean limitedTracking;

		ConfigResponseHandler(as outer, long requestTime,
				boolean limitedTracking) {
			this.module = outer;
			this.requestTime = requestTime;
			this.limitedTracking = limitedTracking;
		}

		@Override
		public final void a(di request, Object response) {
			byte[] body = (byte[]) response;
			// The response code read from request.q decides between no retry, success handling and
			// a retry.
			int responseCode = request.q;
			db.a(
					3,
					as.e,
					StringDecoder.decode("")
							.concat(String.valueOf(responseCode)));
			// these client errors reset the delay and schedule no retry
			if ((responseCode == 400) || (responseCode == 406) || (responseCode == 412) || (responseCode == 415)) {
				this.module.q = 10000L;
				return;
			}
			af result = null;
			// Only a response that request.b() accepts and that has a body is used; the raw body
			// is handed to a ConfigCacheTask before parsing, whether or not it later passes the
			// check.
			if ((request.b()) && (body != null)) {
				ck.a().b(new ConfigCacheTask(this, body));
				af parsed;
				try {
					parsed = this.module.g.c(body);
				} catch (Exception exception) {
					db.a(
							5,
							as.e,
							StringDecoder.decode("")
									.concat(String.valueOf(exception)));
					parsed = null;
				}
				if (as.b(parsed)) {
					result = parsed;
				}
				// On success the delay resets, the new config replaces t and is indexed, the fixed
				// trigger fires once if u is still false, and h() runs its once-per-install check.
				if (result != null) {
					this.module.q = 10000L;
					this.module.r = this.requestTime;
					this.module.s = this.limitedTracking;
					this.module.t = result;
					this.module.g();
					if (!this.module.u) {
						this.module.u = true;
						this.module.b(
								StringDecoder.decode(""), null);
					}
					this.module.h();
				}
			}
			if (result == null) {
				// the delay doubles unless a 429 response gives its own delay in seconds
				long delay = this.module.q << 1;
				// For example, a 429 response whose first header value is 30 gives a delay of
				// 30000 ms, while an unparsable value keeps the doubled delay. Unlike the callback
				// in e(), this path sets no 300000 ms cap.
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
				this.module.q = delay;
				db.a(
						3,
						as.e,
						StringDecoder.decode("")
								+ this.module.q
								+ StringDecoder.decode(""));
				ck.a().a(this.module.retryTask,
						this.module.q);
			}
		}
	}
}
