/*
 * Tracks report batches and their entries: each batch is registered under an increasing id in a
 * shared map, and each entry's outcome is recorded as status ax.a, ax.b or ax.c. A flush hands
 * batches with newly finished entries to ReportStore. It runs once the counted entries reach the
 * limit b (default 15) or the clock passes the deadline i. The deadline then moves c milliseconds
 * ahead (default 600000) and is saved in shared preferences. Each entry update ends with a
 * background write of the whole map to the file store e. The singleton comes from d(), and a()
 * tears it down.
 */
package com.flurry.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ay {
	public static final String a = "";
	public static int b;
	public static int c;
	public static AtomicInteger entryCount;
	static ct<List<ReportBatch>> e;
	private static ay f;
	private static Map<Integer, ReportBatch> g;
	private cv<bx> j = new ConnectivityListener(this);
	private final AtomicInteger h;
	private long i;

	@SuppressLint({ "UseSparseArrays" })
	private ay() {
		g = new ConcurrentHashMap<>();
		this.h = new AtomicInteger(0);
		entryCount = new AtomicInteger(0);
		// Zero means neither setter ran before the first instance, so the defaults apply here; a
		// later a(int) or b(int) still overrides them.
		if (c == 0)
			c = 600000;
		if (b == 0)
			b = 15;
		// Restores the saved flush deadline. A value of 0 means none is set yet, which the two
		// batch-registering methods treat as the cue to start one.
		this.i = ck
				.a()
				.a
				.getSharedPreferences(
						StringDecoder.decode(""), Context.MODE_PRIVATE)
				.getLong(
						StringDecoder.decode(""),
						0L);
		if (e == null)
			g();
		cw.a().a(StringDecoder.decode(""),
				this.j);
	}

	public static void a() {
		if (f != null) {
			cw.a().b(
					StringDecoder.decode(""),
					f.j);
			// After the map is nulled, only a new instance from d() supplies a fresh map again.
			g.clear();
			g = null;
			f = null;
		}
	}

	public static void a(int limit) {
		b = limit;
	}

	public static void b(int interval) {
		c = interval;
	}

	public static List<ReportBatch> c() {
		return new ArrayList<>(g.values());
	}

	private synchronized void c(int id) {
		db.a(
				3,
				a,
				StringDecoder.decode("")
						+ id
						+ StringDecoder.decode(""));
		g.remove(Integer.valueOf(id));
	}

	/**
	 * Shared finish path: it marks the entry completed, attaches it to its batch and counts it
	 * toward the flush limit. It then saves and checks whether a flush is due.
	 */
	private void c(aw entry) {
		entry.d = true;
		entry.a();
		entryCount.incrementAndGet();
		entry.l.b();
		db.a(3,
				a,
				entry.l.g.sessionId
						+ StringDecoder.decode("")
						+ entry.l.l + StringDecoder.decode(""));
		b();
		j();
	}

	public static synchronized ay d() {
		if (f == null)
			f = new ay();
		return f;
	}

	public static List<ReportBatch> e() {
		if (e == null)
			g();
		return e.a();
	}

	/**
	 * The store file uses format version 2 and reads and writes the list through
	 * ReportBatch.ReportBatchSerializer wrapped in dv.
	 */
	private static void g() {
		e = new ct<>(ck.a().a
				.getFileStreamPath(StringDecoder.decode("")), StringDecoder.decode(""),
				2, new dz<List<ReportBatch>>() {
					@Override
					public final dw<List<ReportBatch>> a(int version) {
						return new dv<>(new ReportBatch.ReportBatchSerializer());
					}
				});
	}

	private void h() {
		SharedPreferences preferences = ck
				.a().a
				.getSharedPreferences(
						StringDecoder.decode(""), Context.MODE_PRIVATE);
		long time = this.i;
		preferences.edit()
				.putLong(StringDecoder.decode(""), time)
				.apply();
	}

	private synchronized int i() {
		return this.h.incrementAndGet();
	}

	private void j() {
		if ((k()) || (l())) {
			db.a(
					3,
					a,
					StringDecoder.decode(""));
			m();
		}
	}

	private static boolean k() {
		// With the default limit 15, the fifteenth counted entry triggers a flush; retried entries
		// from b(aw, String) count too.
		return entryCount.intValue() >= b;
	}

	private boolean l() {
		return System.currentTimeMillis() > this.i;
	}

	// Hands over report batches with finished entries, drops entries handed over before
	// and restarts the flush window.
	private void m() {
		Iterator<ReportBatch> reportBatches = c().iterator();
		while (reportBatches.hasNext()) {
			ReportBatch reportBatch = reportBatches.next();
			boolean changed = false;
			for (av batch : reportBatch.getEntries()) {
				Iterator<aw> entries = batch.f.iterator();
				while (entries.hasNext()) {
					aw entry = entries.next();
					// An entry marked in an earlier flush is dropped now. One whose status has
					// left the initial ax.d is marked, and its batch goes to the store once per
					// pass. Entries still at ax.d stay untouched.
					if (entry.j) {
						entries.remove();
					} else if (!entry.f.equals(ax.d)) {
						entry.j = true;
						changed = true;
					}
				}
			}
			if (changed)
				ReportStore.getInstance().addBatch(reportBatch);
		}
		ReportStore.getInstance().flush();
		// The deadline resets even when nothing was handed over: a flush at time T sets the next
		// one to T + c.
		this.i = (System.currentTimeMillis() + c);
		h();
		n();
		entryCount = new AtomicInteger(0);
		b();
	}

	private void n() {
		for (ReportBatch reportBatch : c()) {
			// A complete batch leaves the map entirely. Otherwise each av with flag m is removed
			// by its key a, and in the remaining ones the entries just marked by m() are dropped.
			if (reportBatch.isComplete()) {
				c(reportBatch.version);
				continue;
			}
			for (av batch : reportBatch.getEntries()) {
				if (batch.m) {
					reportBatch.entries.remove(Long.valueOf(batch.a));
					continue;
				}
				Iterator<aw> entries = batch.f.iterator();
				while (entries.hasNext())
					if (entries.next().j)
						entries.remove();
			}
		}
	}

	public final synchronized void a(final aw entry) {
		db.a(
				3,
				a,
				entry.l.g.sessionId
						+ StringDecoder.decode("")
						+ entry.l.l);
		entry.f = ax.a;
		entry.g = "";
		c(entry);
		// The toast appears only when the log level is 3 or lower and db.d() holds. It is posted
		// through ck.a().a instead of being shown directly here.
		if ((db.c() <= 3)
				&& (db.d())) {
			ck.a().a(new Runnable() {
				@Override
				public final void run() {
					Toast.makeText(ck.a().a,
							StringDecoder.decode("")
									+ entry.e
									+ StringDecoder.decode("")
									+ entry.l.r, 1).show();
				}
			});
		}
	}

	public final synchronized void a(ReportBatch reportBatch) {
		if (reportBatch == null) {
			db.a(
					3,
					a,
					StringDecoder.decode(""));
			return;
		}
		db.a(
				3,
				a,
				StringDecoder.decode("")
						+ reportBatch.sessionId
						+ StringDecoder.decode(""));
		// A batch with no entries is neither numbered nor stored.
		if (reportBatch.getEntries().size() != 0) {
			if (this.i == 0L) {
				this.i = (System.currentTimeMillis() + c);
				ck.a().b(new Runnable() {
					@Override
					public final void run() {
						ay.this.h();
					}
				});
			}
			// Ids come from counter h, so the first batch gets 1. The id is also written into the
			// batch's version, which n() uses to remove a complete batch.
			int id = reportBatch.version = i();
			g.put(id, reportBatch);
			for (av batch : reportBatch.getEntries())
				x.a().c.b(batch);
		}
	}

	public final synchronized boolean a(aw entry,
			String token) {
		entry.h++;
		entry.i = System.currentTimeMillis();
		av batch = entry.l;
		// Attempts are counted before the check: with batch.c = 3 the third call can still succeed
		// and the fourth fails. An empty token fails at once and finishes the entry with status
		// ax.c.
		if ((entry.h <= batch.c)
				&& (!TextUtils.isEmpty(token))) {
			db.a(
					3,
					a,
					StringDecoder.decode("")
							+ entry.l.l
							+ StringDecoder.decode("")
							+ token);
			entry.l.r = token;
			b();
			return true;
		}
		db.a(
				3,
				a,
				StringDecoder.decode("")
						+ entry.l.g.sessionId
						+ StringDecoder.decode("")
						+ entry.l.l);
		entry.f = ax.c;
		entry.g = "";
		c(entry);
		return false;
	}

	public final void b() {
		ck.a().b(new Runnable() {
			@Override
			public final void run() {
				// Creating the instance if needed keeps the map read by c() non-null.
				ay.d();
				List<ReportBatch> reportBatches = ay.c();
				if (ay.e == null)
					ay.g();
				ay.e.a(reportBatches);
			}
		});
	}

	public final synchronized void b(aw entry) {
		db.a(
				3,
				a,
				StringDecoder.decode("")
						+ entry.l.g.sessionId);
		entry.f = ax.b;
		entry.i = System.currentTimeMillis();
		entry.g = "";
		c(entry);
	}

	public final synchronized void b(ReportBatch reportBatch) {
		if (reportBatch == null) {
			db.a(
					3,
					a,
					StringDecoder.decode(""));
			return;
		}
		if (this.i == 0L) {
			this.i = (System.currentTimeMillis() + c);
			ck.a().b(new Runnable() {
				@Override
				public final void run() {
					ay.this.h();
				}
			});
		}
		int id = reportBatch.version = i();
		g.put(id, reportBatch);
		Iterator<av> batches = reportBatch.getEntries().iterator();
		while (batches.hasNext()) {
			// Each entry of each av counts toward the limit. A flush can fire in the middle of
			// this loop, after which counting restarts from zero.
			for (Object entry : batches.next().f) {
				entryCount.incrementAndGet();
				if (k()) {
					db.a(
							3,
							a,
							StringDecoder.decode(""));
					m();
				}
			}
		}
		// The deadline is still checked even if a flush already ran in the loop above.
		if (l()) {
			db.a(
					3,
					a,
					StringDecoder.decode(""));
			m();
		}
		db.a(
				3,
				a,
				StringDecoder.decode("")
						+ reportBatch.sessionId
						+ StringDecoder.decode("")
						+ entryCount.get());
	}

	public final synchronized boolean b(aw entry,
			String message) {
		entry.f = ax.c;
		entry.i = System.currentTimeMillis();
		entry.g = message == null ? "" : message;
		av batch = entry.l;
		// Once the batch's p reaches its b, no retry is tried and the entry is finished.
		if (batch.p >= batch.b) {
			db.a(
					3,
					a,
					StringDecoder.decode("")
							+ entry.l.g.sessionId
							+ StringDecoder.decode("")
							+ entry.l.l);
		} else {
			// When er.a accepts the batch's r, the entry is attached and counted without being
			// marked completed, and true is returned.
			if (er.a(entry.l.r)) {
				db.a(
						3,
						a,
						StringDecoder.decode("")
								+ entry.l.g.sessionId
								+ StringDecoder.decode("")
								+ entry.l.h / 1000L
								+ StringDecoder.decode(""));
				entry.a();
				entryCount.incrementAndGet();
				b();
				j();
				return true;
			}
			db.a(
					3,
					a,
					StringDecoder.decode("")
							+ entry.l.r
							+ StringDecoder.decode(""));
		}
		c(entry);
		return false;
	}

	// Sends the stored callbacks again when the network comes back.
	static final class ConnectivityListener implements cv {
		final ay manager;

		ConnectivityListener(ay outer) {
			this.manager = outer;
		}

		@Override
		public final void a(cu event) {
			bx connectivityEvent = (bx) event;
			db.a(
					4,
					ay.a,
					StringDecoder.decode("")
							+ connectivityEvent.a);
			// Only an event whose flag a is true schedules ReconnectFlushTask through ck.a().b.
			if (connectivityEvent.a)
				ck.a().b(new ReconnectFlushTask(this));
		}
	}
}
