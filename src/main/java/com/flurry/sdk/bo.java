package com.flurry.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.flurry.android.FlurryEventRecordStatus;
import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Gathers analytics state for one session and turns it into reports that are stored on disk and
 * handed to a sender. The state includes per-name event counts, detailed events, error entries,
 * device and battery values, and launch-intent extras. The listener J is registered in the
 * constructor and drives the lifecycle by event kind. Kind 1 reads settings, sets up the storage
 * files and queues the load and send tasks. Kind 2 runs a(), kind 3 builds and stores a report
 * through h(), and kind 4 unregisters J and ends the session. The pending list t is the hub:
 * storeReport replaces its contents, e() and addCrashReports append to it, and a(boolean, long)
 * encodes it and then clears it and its store.
 */
public class bo implements eh.a {
   static final String a_4 = "";
   /**
    * Cap on distinct event names kept in w; a new name is counted only while w holds fewer than
    * this many entries.
    */
   static int b = 500;
   /**
    * Largest parameter count allowed per event, after subtracting the caller's excluded count.
    */
   static int c = 10;
   /**
    * Upper bound on the number of detailed events kept in the events list.
    */
   static int maxEvents = 1000;
   /**
    * Byte budget for the serialized size of all detailed events; G holds the running total against
    * it.
    */
   static int e = 160000;
   /**
    * Cap on error entries kept in y; once it is reached, only the replacement path in a(v) can add
    * one.
    */
   static int f = 50;
   /**
    * Time value loaded from preferences or a legacy file, persisted by f() and passed to the
    * report encoder.
    */
   long B;
   public boolean j;
   String C;
   byte m;
   Long n;
   String l;
   /**
    * Gates recording of detailed events in the event-logging method; per-name counting in w
    * happens either way.
    */
   boolean k;
   /**
    * Legacy file that e() reads at most once and then deletes, after moving its contents into the
    * newer store.
    */
   File h;
   /**
    * Persistent store for the pending report list: g() writes t to it, e() reads it back, and the
    * send path empties it.
    */
   ct<List<bl>> i;
   /**
    * Held weakly; lifecycle events whose source is not this referent are ignored once it is set.
    */
   WeakReference<eb> g;
   /**
    * Sequence for detailed events; it advances even when the event is then rejected for size.
    */
   private final AtomicInteger r = new AtomicInteger(0);
   private final AtomicInteger s = new AtomicInteger(0);
   /**
    * Reports waiting to be sent; shared by the listener, the queued tasks and the send path, so it
    * is touched only while holding this instance's lock or from the static helpers.
    */
   final List<bl> t = new ArrayList<>();
   String D;
   /**
    * Launch-intent extras, each value wrapped in a one-element list for the encoder.
    */
   private final Map<String, List<String>> u = new HashMap<>();
   /**
    * Device values keyed by string; a(boolean) refreshes them and every session report refers to
    * this same map.
    */
   private final Map<String, String> v = new HashMap<>();
   private final Map<String, bh> w = new HashMap<>();
   private final List<bi> events = new ArrayList<>();
   private final List<bg> y = new ArrayList<>();
   private final List<String> z = new ArrayList<>();
   private final y A = new y();
   /**
    * -1 means unset; the session builder then falls back to ek.a().
    */
   private int E = -1;
   /**
    * Starts true and is set false whenever an event or its parameters are dropped; nothing in this
    * class sets it back to true.
    */
   private boolean F = true;
   /**
    * Running byte total of recorded events; it is forced to e once the budget overflows, so later
    * events are skipped.
    */
   private int G = 0;
   /**
    * Counts every a(v) call, including entries dropped at the cap, so it can exceed y.size().
    */
   private int H = 0;
   /**
    * Counter raised by c() and copied into each session report.
    */
   private int I = 0;
   boolean o;
   /**
    * Master switch: when false, event logging returns the disabled status and sending returns
    * early.
    */
   boolean p = true;
   final cv<bt> q = new IdsReadyListener(this);
   private final cv<ec> J = new cv() {
      @Override
      public final void a(cu received) {
         ec event = (ec) received;
         // A null g means no source is bound yet, so the first event of any source is accepted.
         if (bo.this.g == null || event.b == bo.this.g.get()) {
            // The event kind is 1-based, so it is shifted by one to index the switch map.
            switch (SessionModuleSwitchMaps.sessionEventCases[event.kind - 1]) {
            case 1: {
               bo manager = bo.this;
               eb reference = event.b;
               Context context = event.a.get();
               manager.g = new WeakReference<>(reference);
               eh settings = eg.a();
               // Each setting is read once here and this object is then passed back to the
               // settings source, whose callback a(String, Object) updates the same five fields.
               manager.k = (Boolean) settings.a(StringDecoder.decode(""), Boolean.class);
               settings.a(StringDecoder.decode(""), manager);
               db.a(4, bo.a_4, new StringBuilder(StringDecoder.decode("")).append(manager.k).toString());
               manager.l = (String) settings.a(StringDecoder.decode(""), String.class);
               settings.a(StringDecoder.decode(""), manager);
               db.a(4, bo.a_4, new StringBuilder(StringDecoder.decode("")).append(manager.l).toString());
               manager.m = (Byte) settings.a(StringDecoder.decode(""), Byte.class);
               settings.a(StringDecoder.decode(""), manager);
               db.a(4, bo.a_4, new StringBuilder(StringDecoder.decode("")).append(manager.m).toString());
               manager.n = (Long) settings.a(StringDecoder.decode(""), Long.class);
               settings.a(StringDecoder.decode(""), manager);
               db.a(4, bo.a_4, new StringBuilder(StringDecoder.decode("")).append(manager.n).toString());
               manager.p = (Boolean) settings.a(StringDecoder.decode(""), Boolean.class);
               settings.a(StringDecoder.decode(""), manager);
               db.a(4, bo.a_4, new StringBuilder(StringDecoder.decode("")).append(manager.p).toString());
               // The legacy file name ends in the hex hash code of ck.a().b; for example, a hash
               // of 255 adds "ff".
               manager.h = context.getFileStreamPath(new StringBuilder(StringDecoder.decode("")).append(Integer.toString(ck.a().b.hashCode(), 16)).toString());
               // The newer store's file name ends in the hex form of em.g(ck.a().b), and
               // StoredReportsFactory rebuilds the report list when the file is read.
               manager.i = new ct<>(context.getFileStreamPath(new StringBuilder(StringDecoder.decode("")).append(Long.toString(em.g(ck.a().b), 16)).toString()), StringDecoder.decode(""), 1, new StoredReportsFactory(manager));
               manager.o = reference.a();
               manager.a(context);
               // true asks a(boolean) for the full device snapshot, which includes storage and
               // boot-time values.
               manager.a(true);
               if (x.a().a_4 != null) {
                  ck.a().b(new ConfigSessionStartTask(manager));
               }

               // The three tasks are queued in this order: preferences, then stored reports, then
               // leftover crash files.
               ck.a().b(new LoadPreferencesTask(manager));
               ck.a().b(new LoadStoredReportsTask(manager));
               ck.a().b(new CrashReportsTask(manager));
               // If bs.a().c() is already true, the send is queued and q is never registered;
               // otherwise q is registered and the send is left to it.
               if (bs.a().c()) {
                  ck.a().b(new SendReportsTask(manager));
                  return;
               }
               cw.a().a(StringDecoder.decode(""), manager.q);
               break;
            }
            case 2: {
               bo manager = bo.this;
               event.a.get();
               manager.a();
               return;
            }
            case 3: {
               bo manager = bo.this;
               event.a.get();
               manager.b();
               return;
            }
            case 4:
               // Unregisters J first, so no further lifecycle events reach this manager while the
               // session is being closed.
               cw.a().b(StringDecoder.decode(""), bo.this.J);
               bo.this.a(event.e);
               break;
            default:
               break;
            }
         }
      }
   };

   public bo() {
      cw.a().a(StringDecoder.decode(""), this.J);
   }

   /**
    * Builds the session report from current state. The live maps and lists (v, w, events, y, z)
    * are handed to the builder by reference rather than copied. Returns null if the report
    * constructor throws IOException.
    */
   private synchronized bl a(long startTime, long elapsed, long duration, int sessionType, String sessionKey, String sessionId, Map<String, String> extras) {
      bm builder = new bm();
      builder.s = (Boolean) eg.a().a(StringDecoder.decode(""), Boolean.class);
      builder.r = this.o ? ep.a.d.e : ep.a.b.e;
      builder.a = cb.a().e();
      builder.b = startTime;
      builder.c = elapsed;
      builder.d = duration;
      builder.e = this.v;
      builder.f = sessionKey;
      builder.g = sessionId;
      builder.h = extras;
      bv.a();
      builder.i = bv.b();
      bv.a();
      builder.j = TimeZone.getDefault().getID();
      builder.k = sessionType;
      // Uses the value saved by a() if one was set, otherwise asks ek.a() now.
      builder.l = this.E != -1 ? this.E : ek.a();
      // A missing setting is sent as an empty string, not null.
      builder.m = this.l == null ? "" : this.l;
      builder.n = bw.a().g();
      builder.o = this.I;
      builder.x = ep.a(ck.a().a).i;
      builder.p = this.m;
      builder.q = this.n;
      builder.t = this.w;
      // Logs the event count before handing the list over.
      db.a(3, a_4, new StringBuilder(StringDecoder.decode("")).append(this.events.size()).toString());
      builder.u = this.events;
      builder.w = this.F;
      builder.z = this.y;
      builder.y = this.H;
      db.a(3, a_4, new StringBuilder(StringDecoder.decode("")).append(this.H).toString());
      builder.v = this.z;
      builder.A = this.D;
      bl report = null;
      // An IOException is logged and leaves report null; storeReport then stores that null in t.
      try {
         report = new bl(builder);
      } catch (IOException ex) {
         db.a(5, a_4, StringDecoder.decode("").concat(String.valueOf(ex)));
      }

      if (report == null) {
         db.e(a_4, StringDecoder.decode(""));
      }

      return report;
   }

   /**
    * Builds an error-only report that carries just the one given entry. The session fields are
    * blanked or zeroed and the error count is set to 1.
    */
   final synchronized bl a(long startTime, long elapsed, bg entry) {
      bm builder = new bm();
      builder.s = false;
      builder.r = ep.a.a.e;
      builder.a = cb.a().e();
      builder.b = startTime;
      builder.c = elapsed;
      builder.d = 0L;
      bl report = null;
      builder.e = null;
      builder.f = null;
      builder.g = null;
      builder.h = null;
      builder.i = "";
      builder.j = "";
      builder.k = by.a.a - 1;
      builder.l = 0;
      builder.m = "";
      builder.n = null;
      builder.o = 0;
      builder.x = ep.a(ck.a().a).i;
      builder.p = -1;
      builder.q = null;
      builder.t = null;
      builder.u = null;
      // Unlike a session report, w is always true here, because no events are carried.
      builder.w = true;
      List<bg> entries = new ArrayList<>();
      entries.add(entry);
      builder.z = entries;
      builder.y = entries.size();
      db.a(3, a_4, new StringBuilder(StringDecoder.decode("")).append(entries.size()).toString());
      builder.v = new ArrayList<>();
      builder.A = null;
      try {
         report = new bl(builder);
      } catch (IOException ex) {
         db.a(5, a_4, StringDecoder.decode("").concat(String.valueOf(ex)));
      }

      if (report == null) {
         db.e(a_4, StringDecoder.decode(""));
      }

      return report;
   }

   // Replaces the pending reports with a freshly built one and stores them.
   static void storeReport(bo manager, long startTime, long elapsed, long duration, int sessionType, String sessionKey, String sessionId, Map extras) {
      bl report = manager.a(startTime, elapsed, duration, sessionType, sessionKey, sessionId, extras);
      manager.t.clear();
      manager.t.add(report);
      // Persists the one-element list at once, so the report survives if the process dies before
      // sending.
      manager.g();
   }

   static void sendReports(bo manager, boolean force, long time) {
      // Static bridge so that anonymous tasks can reach the private synchronized send method.
      manager.a(force, time);
   }

   /**
    * Encodes all pending reports and hands them to the sender. With force false and nothing
    * pending it does nothing; with force true it encodes even an empty list. It returns early,
    * leaving t untouched, while analytics is disabled.
    */
   private synchronized void a(boolean force, long time) {
      if (!this.p) {
         db.a(3, a_4, StringDecoder.decode(""));
         return;
      }
      if (!force && this.t.isEmpty()) {
         return;
      }

      db.a(3, a_4, new StringBuilder(StringDecoder.decode("")).append(this.t.size()).append(StringDecoder.decode("")).toString());
      byte[] encoded;
      try {
         // Any exception from the encoder is caught and turned into a null result, so the send is
         // skipped.
         encoded = new bj(ck.a().b, cb.a().e(), this.j, bs.a().f(), this.B, time, this.t, Collections.unmodifiableMap(bs.a().ids), this.A.a(), this.u, cm.a().c(), System.currentTimeMillis(), eg.a(), this.o).a;
      } catch (Exception ex) {
         db.e(a_4, StringDecoder.decode("").concat(String.valueOf(ex)));
         encoded = null;
      }

      if (encoded == null) {
         db.e(a_4, StringDecoder.decode(""));
      } else {
         db.a(3, a_4, new StringBuilder(StringDecoder.decode("")).append(encoded.length).append(StringDecoder.decode("")).append(this.t.size()).append(StringDecoder.decode("")).toString());
         ReportSender writer = x.a().b;
         // Concatenating with "" turns the value of cl.b() into the id string.
         String id = "" + cl.b();
         writer.b(encoded, ck.a().b, id);
      }

      // Reached on both branches, so the pending list and its store are emptied even when encoding
      // gave null.
      this.t.clear();
      this.i.b();
   }

   /**
    * Calls a(time) on each event whose b flag is set and whose c flag is not, and leaves all other
    * events untouched.
    */
   private synchronized void b(long time) {
      for (bi event : this.events) {
         if (event.b && !event.c) {
            event.a(time);
         }
      }
   }

   // Runs a command and returns at most 1000 lines of its output.
   static String d() {
      try {
         Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
         BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
         StringBuilder builder = new StringBuilder();
         int lines = 0;
         while (true) {
            String line = reader.readLine();
            // The limit is checked after each read, so once 1000 lines are kept the next line read
            // is dropped and the process is destroyed.
            if (line == null || lines >= 1000) {
               reader.close();
               process.destroy();
               return builder.toString();
            }
            builder.append(line);
            builder.append("\n");
            lines++;
         }
      } catch (IOException ex) {
         db.a(6, a_4, new StringBuilder(StringDecoder.decode("")).append(ex.getMessage()).toString());
         return "";
      }
   }

   /**
    * Loads the flag, the time value and the saved ids from preferences. The time defaults to
    * bq.d() when no value is stored. Two cases reset it. If the saved id is empty and the time is
    * positive, the current id is adopted and the time is kept. If a saved id differs from the
    * current one, the time is reset to bq.d().
    */
   static void loadPreferences(bo manager) {
      SharedPreferences prefs = ck.a().a.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
      manager.j = prefs.getBoolean(StringDecoder.decode(""), false);
      String key = StringDecoder.decode("");
      bq.a();
      manager.B = prefs.getLong(key, bq.d());
      manager.C = prefs.getString(StringDecoder.decode(""), "");
      manager.D = prefs.getString(StringDecoder.decode(""), null);
      if (TextUtils.isEmpty(manager.C) && manager.B > 0L) {
         manager.C = ck.a().b;
         return;
      }
      // Also reached with an empty saved id and a time of 0 or less; then the time is reset unless
      // the current id is empty too.
      if (!manager.C.equals(ck.a().b)) {
         bq.a();
         manager.B = bq.d();
      }
   }

   /**
    * Restores pending reports from the store when it yields a list. Otherwise it migrates the
    * legacy file once: its flag and time go to preferences, its reports go into t, the file is
    * deleted and t is written to the new store.
    */
   final synchronized void e() {
      em.a();
      db.a(4, a_4, StringDecoder.decode(""));
      List<bl> stored = this.i.a();
      if (stored != null) {
         this.t.addAll(stored);
         return;
      }
      if (this.h.exists()) {
         db.a(4, a_4, StringDecoder.decode(""));
         bp legacy = aa.a(this.h);
         if (legacy != null) {
            boolean flag = legacy.b;
            long time = legacy.c;
            // A non-positive legacy time is replaced with bq.d(), matching the default in
            // loadPreferences.
            if (time <= 0L) {
               bq.a();
               time = bq.d();
            }

            this.j = flag;
            this.B = time;
            // Writes the migrated flag and time before the legacy file is removed below.
            this.f();
            List entries = Collections.unmodifiableList(legacy.a);
            if (entries != null) {
               this.t.addAll(entries);
            }
         }

         this.h.delete();
         // Writes the migrated list into the new store, so the next start takes the early return
         // above.
         this.g();
      }
   }

   // Builds reports from matching leftover files and deletes those files.
   static void addCrashReports(bo manager) {
      // For each matching file, a companion data file named by ep.a(directory, name) is read. The
      // start and end times come from that name. A report is built only when every check passes;
      // the leftover files are deleted either way.
      em.a();
      File directory = ck.a().a.getFileStreamPath(StringDecoder.decode(""));
      for (String name : el.a(directory, Pattern.compile(new StringBuilder(StringDecoder.decode("")).append(Pattern.quote(StringDecoder.decode(""))).append(StringDecoder.decode("")).toString()))) {
         db.a(3, a_4, StringDecoder.decode("").concat(String.valueOf(name)));
         String dataName = ep.a(directory, name);
         boolean empty = TextUtils.isEmpty(dataName);
         // Starts as 1 and is replaced by invalid only if the data file exists, so a missing data
         // file always discards the main file.
         int failed = 1;
         int invalid;
         if (empty) {
            db.a(6, a_4, StringDecoder.decode(""));
            invalid = 1;
         } else {
            invalid = 0;
         }

         db.a(2, a_4, StringDecoder.decode("").concat(String.valueOf(dataName)));
         String startValue = ep.a(dataName);
         String timeValue = ep.b(dataName);
         if (TextUtils.isEmpty(startValue)) {
            db.a(6, a_4, StringDecoder.decode("").concat(String.valueOf(dataName)));
            invalid = 1;
         }

         // Defaults to now; the parsed time overwrites it only if the start value parsed first.
         long currentTimeMillis = System.currentTimeMillis();
         long startTime = 0L;
         try {
            // If the start value fails to parse, startTime stays 0 and the entry is marked
            // invalid.
            startTime = Long.parseLong(startValue);
            currentTimeMillis = Long.parseLong(timeValue);
         } catch (NumberFormatException ex) {
            db.a(6, a_4, StringDecoder.decode("").concat(String.valueOf(startValue)));
            invalid = 1;
         }

         bg entry = new bg(1, currentTimeMillis, StringDecoder.decode(""), "", "", null, null, null);
         // The entry carries up to 1000 output lines of the command run by d().
         entry.b = d();
         File dataFile = new File(directory, dataName);
         if (dataFile.exists()) {
            List<es> records = new et(dataFile).a();
            db.a(2, a_4, new StringBuilder(StringDecoder.decode("")).append(records.size()).toString());
            entry.a(records);
            dataFile.delete();
            // For example, a parsed start with an existing data file leaves invalid at 0, so the
            // main file is turned into a report below.
            failed = invalid;
         } else {
            db.a(6, a_4, StringDecoder.decode(""));
         }

         File mainFile = new File(directory, name);
         if (mainFile.exists()) {
            if (failed != 0) {
               db.a(6, a_4, StringDecoder.decode(""));
               mainFile.delete();
            } else {
               entry.c = el.c(mainFile);
               mainFile.delete();
               // Elapsed time is the end time minus the start time; for example, 4000 - 1000 gives
               // 3000.
               bl report = manager.a(startTime, currentTimeMillis - startTime, entry);
               if (report != null) {
                  manager.t.add(report);
               }
            }
         } else {
            db.a(6, a_4, StringDecoder.decode(""));
         }
      }
   }

   /**
    * Saves the flag, the time value and the current id together, so that loadPreferences can later
    * tell whether the saved time belongs to this id. apply() writes asynchronously.
    */
   private void f() {
      SharedPreferences.Editor editor = ck.a().a.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit();
      editor.putBoolean(StringDecoder.decode(""), this.j);
      editor.putLong(StringDecoder.decode(""), this.B);
      editor.putString(StringDecoder.decode(""), ck.a().b);
      editor.apply();
   }

   /**
    * Replaces the stored list with the current contents of t.
    */
   private synchronized void g() {
      db.a(4, a_4, StringDecoder.decode(""));
      this.i.a(this.t);
   }

   /**
    * Refreshes the light device values and snapshots session values from bq on the calling thread.
    * The queued tasks then use that snapshot, whatever bq holds when they run. It notifies the
    * listener, saves preferences and, once bs.a().c() is true, stores a session report.
    */
   private synchronized void h() {
      this.a(false);
      bq.a();
      final long startTime = bq.d();
      final long elapsed = bq.f();
      final long duration = bq.h();
      // The report expects the value of bq.l() shifted down by one.
      final int sessionType = bq.l() - 1;
      final String sessionKey = bq.i();
      final String sessionId = bq.j();
      final Map extras = bq.k();
      if (this.p && x.a().a_4 != null) {
         ck.a().b(new eo() {
            @Override
            public final void a() {
               x.a().a_4.a(startTime);
            }
         });
      }

      ck.a().b(new eo() {
         @Override
         public final void a() {
            bo.this.f();
         }
      });
      if (bs.a().c()) {
         ck.a().b(new eo() {
            @Override
            public final void a() {
               bo.storeReport(bo.this, startTime, elapsed, duration, sessionType, sessionKey, sessionId, extras);
            }
         });
      }
   }

   /**
    * Records one event. The per-name count is updated before the detail checks, so a name can be
    * counted while its details are dropped. Details are kept only if k is set, fewer than 1000
    * events exist and the byte budget is not used up. The returned status reports the last limit
    * hit.
    */
   public final synchronized FlurryEventRecordStatus a(String name, Map<String, String> params, boolean timed, int excludedCount) {
      FlurryEventRecordStatus status = FlurryEventRecordStatus.kFlurryEventRecorded;
      if (!this.p) {
         FlurryEventRecordStatus disabled = FlurryEventRecordStatus.kFlurryEventAnalyticsDisabled;
         db.e(a_4, StringDecoder.decode(""));
         return disabled;
      }

      long elapsedRealtime = SystemClock.elapsedRealtime();
      bq.a();
      // The event time is stored as an offset from the clock value that bq.e() returns.
      long offset = elapsedRealtime - bq.e();
      final String eventName = em.b(name);
      // A name that em.b() reduces to empty fails at once, before any counter changes.
      if (eventName.length() == 0) {
         return FlurryEventRecordStatus.kFlurryEventFailed;
      }

      bh counter = this.w.get(eventName);
      if (counter == null) {
         if (this.w.size() < bo.b) {
            bh newCounter = new bh();
            newCounter.a = 1;
            this.w.put(eventName, newCounter);
            db.e(a_4, StringDecoder.decode("").concat(String.valueOf(eventName)));
         } else {
            db.e(a_4, StringDecoder.decode("").concat(String.valueOf(eventName)));
            // A later branch can still overwrite this status with kFlurryEventRecorded if the
            // details are stored.
            status = FlurryEventRecordStatus.kFlurryEventUniqueCountExceeded;
         }
      } else {
         counter.a++;
         db.e(a_4, StringDecoder.decode("").concat(String.valueOf(eventName)));
         status = FlurryEventRecordStatus.kFlurryEventRecorded;
      }

      // Every path that skips the details, including k being false, clears F.
      if (this.k && this.events.size() < maxEvents && this.G < e) {
         Map<String, String> eventParams;
         if (params == null) {
            eventParams = Collections.emptyMap();
         } else {
            eventParams = params;
         }

         // For example, 12 params with 2 excluded give 10, which passes; 13 with 2 excluded give
         // 11, which is rejected.
         if (eventParams.size() - excludedCount > c) {
            db.e(a_4, new StringBuilder(StringDecoder.decode("")).append(eventParams.size() - excludedCount).toString());
            status = FlurryEventRecordStatus.kFlurryEventParamsCountExceeded;
         } else {
            bi event = new bi(this.r.incrementAndGet(), eventName, eventParams, offset, timed);
            // The serialized size must fit the remaining budget; for example, with G at 159900 a
            // 150-byte event overflows.
            if (event.b().length + this.G <= e) {
               this.events.add(event);
               this.G += event.b().length;
               status = FlurryEventRecordStatus.kFlurryEventRecorded;
               // For one specific name, two parameters are removed from the stored event and kept
               // in z as "second\nfirst". This happens only if both are present.
               if (StringDecoder.decode("").equals(eventName)) {
                  Map<String, String> recordedParams = event.a();
                  String firstParam = recordedParams.get(StringDecoder.decode(""));
                  String secondParam = recordedParams.get(StringDecoder.decode(""));
                  if (firstParam != null && secondParam != null) {
                     recordedParams.remove(StringDecoder.decode(""));
                     recordedParams.remove(StringDecoder.decode(""));
                     event.b(recordedParams);
                     this.z.add(secondParam + "\n" + firstParam);
                  }
               }

               // The listener gets the original parameter map, not the trimmed copy, and runs
               // asynchronously.
               if (this.p && x.a().a_4 != null) {
                  final Map listenerParams = eventParams;
                  ck.a().b(new Runnable() {
                     @Override
                     public final void run() {
                        x.a().a_4.a(eventName, listenerParams);
                     }
                  });
               }
            } else {
               // Saturating G shuts off every later event and parameter update for this session.
               this.G = e;
               this.F = false;
               db.e(a_4, StringDecoder.decode(""));
               status = FlurryEventRecordStatus.kFlurryEventLogCountExceeded;
            }
         }
      } else {
         this.F = false;
      }

      return status;
   }

   /**
    * Saves the current ek.a() value for later reports. It then queues a task that clears the flag
    * on x.a().c and queues that object's e task, and notifies the listener if analytics is
    * enabled.
    */
   public final synchronized void a() {
      this.E = ek.a();
      if (x.a().c != null) {
         ck.a().b(new eo() {
            @Override
            public final void a() {
               dn queue = x.a().c;
               queue.c = false;
               ck.a().b(queue.e);
            }
         });
      }

      if (this.p && x.a().a_4 != null) {
         ck.a().b(new eo() {
            @Override
            public final void a() {
               x.a().a_4.b();
            }
         });
      }
   }

   /**
    * Ends the session. It unregisters q and closes open timed events at bq.f(). It queues the
    * listener and queue-flag updates and, when bs.a().c() is true, stores and sends a report
    * stamped with the given time. Last, it unregisters this object from four settings keys.
    */
   public final synchronized void a(final long timestamp) {
      cw.a().a(this.q);
      bq.a();
      // Runs before the report is built, so the closed events are included in it.
      this.b(bq.f());
      ck.a().b(new eo() {
         @Override
         public final void a() {
            if (bo.this.p && x.a().a_4 != null) {
               x.a().a_4.c();
            }

            if (x.a().c != null) {
               ck.a().b(new eo() {
                  @Override
                  public final void a() {
                     x.a().c.c = true;
                  }
               });
            }
         }
      });
      if (bs.a().c()) {
         bq.a();
         // Values are read now, not inside the task, so later bq changes do not affect this
         // report.
         final long elapsed = bq.f();
         final long duration = bq.h();
         final int sessionType = bq.l() - 1;
         final String sessionKey = bq.i();
         final String sessionId = bq.j();
         final Map extras = bq.k();
         ck.a().b(new eo() {
            @Override
            public final void a() {
               bo.storeReport(bo.this, timestamp, elapsed, duration, sessionType, sessionKey, sessionId, extras);
               bo.sendReports(bo.this, false, timestamp);
            }
         });
      }

      eg.a().b(StringDecoder.decode(""), this);
      eg.a().b(StringDecoder.decode(""), this);
      eg.a().b(StringDecoder.decode(""), this);
      eg.a().b(StringDecoder.decode(""), this);
   }

   /**
    * Copies each non-null extras key from an Activity's launch intent into u. A null value is
    * replaced by a fixed string. Contexts that are not Activities are ignored.
    */
   final void a(Context context) {
      if (context instanceof Activity) {
         Bundle extras = ((Activity) context).getIntent().getExtras();
         if (extras != null) {
            db.a(3, a_4, new StringBuilder(StringDecoder.decode("")).append(extras.toString()).toString());
            for (String key : extras.keySet()) {
               if (key != null) {
                  Object value = extras.get(key);
                  String text;
                  if (value != null) {
                     text = value.toString();
                  } else {
                     text = StringDecoder.decode("");
                  }

                  this.u.put(key, Collections.singletonList(text));
                  db.a(3, a_4, new StringBuilder(StringDecoder.decode("")).append(key).append(StringDecoder.decode("")).append(text).toString());
               }
            }
         }
      }
   }

   /**
    * Records an error entry. Below the cap of f the entry is appended. At the cap, only a payload
    * whose type equals one specific key can replace the first stored entry of a different non-null
    * type; any other payload is logged and dropped.
    */
   public final synchronized void a(v payload) {
      String type = payload.a;
      int index = 0;
      boolean matchesKey = type != null && StringDecoder.decode("").equals(payload.a);
      ++this.H;
      if (this.y.size() < f) {
         Long now = System.currentTimeMillis();
         bg entry = new bg(this.s.incrementAndGet(), now, payload.a, payload.b, payload.c, payload.d, payload.e, payload.f);
         entry.a(payload.g);
         this.y.add(entry);
         db.e(a_4, new StringBuilder(StringDecoder.decode("")).append(entry.a).toString());
         return;
      }

      if (matchesKey) {
         // Replaces the first stored entry of another type.
         for (; index < this.y.size(); index++) {
            bg existing = this.y.get(index);
            if (existing.a != null && !StringDecoder.decode("").equals(existing.a)) {
               Long now = System.currentTimeMillis();
               bg entry = new bg(this.s.incrementAndGet(), now, payload.a, payload.b, payload.c, payload.d, payload.e, payload.f);
               entry.a(payload.g);
               this.y.set(index, entry);
               return;
            }
         }
         // If every stored entry has that same type or a null type, the payload is dropped
         // silently.
         return;
      }

      db.e(a_4, StringDecoder.decode(""));
   }

   /**
    * Settings callback: it maps the key to one of the five fields and casts the value to that
    * field's type. An unknown key is logged at level 6.
    */
   @Override
   public final void a(String key, Object value) {
      int index;
      // The case constants are the hash codes of the expected keys, and equals() guards against
      // collisions. If a key string changes, its constant must change with it.
      switch (key.hashCode()) {
      case -1752163738:
         if (key.equals(StringDecoder.decode(""))) {
            index = 1;
            break;
         }
         index = -1;
         break;
      case -1720015653:
         if (key.equals(StringDecoder.decode(""))) {
            index = 4;
            break;
         }
         index = -1;
         break;
      case -738063011:
         if (key.equals(StringDecoder.decode(""))) {
            index = 0;
            break;
         }
         index = -1;
         break;
      case 65759:
         if (key.equals(StringDecoder.decode(""))) {
            index = 3;
            break;
         }
         index = -1;
         break;
      case 2129321697:
         if (key.equals(StringDecoder.decode(""))) {
            index = 2;
            break;
         }
         index = -1;
         break;
      default:
         index = -1;
         break;
      }

      switch (index) {
      case 0:
         this.k = (Boolean) value;
         db.a(4, a_4, new StringBuilder(StringDecoder.decode("")).append(this.k).toString());
         return;
      case 1:
         this.l = (String) value;
         db.a(4, a_4, new StringBuilder(StringDecoder.decode("")).append(this.l).toString());
         return;
      case 2:
         this.m = (Byte) value;
         db.a(4, a_4, new StringBuilder(StringDecoder.decode("")).append(this.m).toString());
         return;
      case 3:
         this.n = (Long) value;
         db.a(4, a_4, new StringBuilder(StringDecoder.decode("")).append(this.n).toString());
         return;
      case 4:
         this.p = (Boolean) value;
         db.a(4, a_4, new StringBuilder(StringDecoder.decode("")).append(this.p).toString());
         return;
      default:
         db.a(6, a_4, StringDecoder.decode(""));
         return;
      }
   }

   /**
    * Ends the first open timed event with this name, which must have its b flag set and a duration
    * of 0. Non-empty params are merged in while the budget allows. The merge is reverted if it
    * pushes the params past c or the bytes past e. The end offset is then recorded either way.
    */
   public final synchronized void a(String name, Map<String, String> params) {
      for (bi event : this.events) {
         if (event.b && event.duration == 0L && event.a.equals(name)) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            bq.a();
            long offset = elapsedRealtime - bq.e();
            if (params != null && params.size() > 0 && this.G < e) {
               // For example, with G at 1000 and a 100-byte event, remaining is 900; a merged size
               // of 150 then makes G 1050.
               int remaining = this.G - event.b().length;
               HashMap<String, String> previous = new HashMap<>(event.a());
               event.a(params);
               if (event.b().length + remaining <= e) {
                  if (event.a().size() > c) {
                     db.e(a_4, new StringBuilder(StringDecoder.decode("")).append(event.a().size()).toString());
                     // Too many params restores the old map, but G stays unchanged and F stays
                     // set.
                     event.b(previous);
                  } else {
                     this.G = remaining + event.b().length;
                  }
               } else {
                  event.b(previous);
                  this.F = false;
                  this.G = e;
                  db.e(a_4, StringDecoder.decode(""));
               }
            }

            event.a(offset);
            return;
         }
      }
   }

   /**
    * Refreshes v. The full variant also adds boot time, storage block counts and two values from
    * bz. Memory and battery values are always written, under keys whose suffix depends on full.
    */
   @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
   final void a(boolean full) {
      if (full) {
         // Boot time is wall-clock time minus time since boot; for example, 1,000,000 - 400,000
         // gives 600,000.
         this.v.put(StringDecoder.decode(""), Long.toString(System.currentTimeMillis() - SystemClock.elapsedRealtime()));
         StatFs rootStats = new StatFs(Environment.getRootDirectory().getAbsolutePath());
         StatFs externalStats = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
         Map<String, String> target;
         String key;
         long availableBlocksLong;
         // The long-returning block counters are used on API 18 and later; older versions fall
         // back to the int ones.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.v.put(StringDecoder.decode(""), Long.toString(rootStats.getAvailableBlocksLong()));
            this.v.put(StringDecoder.decode(""), Long.toString(rootStats.getAvailableBlocksLong()));
            this.v.put(StringDecoder.decode(""), Long.toString(externalStats.getAvailableBlocksLong()));
            target = this.v;
            key = StringDecoder.decode("");
            availableBlocksLong = externalStats.getAvailableBlocksLong();
         } else {
            this.v.put(StringDecoder.decode(""), Long.toString(rootStats.getAvailableBlocks()));
            this.v.put(StringDecoder.decode(""), Long.toString(rootStats.getAvailableBlocks()));
            this.v.put(StringDecoder.decode(""), Long.toString(externalStats.getAvailableBlocks()));
            target = this.v;
            key = StringDecoder.decode("");
            availableBlocksLong = externalStats.getAvailableBlocks();
         }

         target.put(key, Long.toString(availableBlocksLong));
         Map<String, String> infoMap = this.v;
         String firstKey = StringDecoder.decode("");
         bz.a();
         infoMap.put(firstKey, bz.c());
         Map<String, String> otherInfoMap = this.v;
         String secondKey = StringDecoder.decode("");
         bz.a();
         otherInfoMap.put(secondKey, bz.d());
      }

      ActivityManager activityManager = (ActivityManager) ck.a().a.getSystemService(StringDecoder.decode(""));
      ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      activityManager.getMemoryInfo(memoryInfo);
      this.v.put(new StringBuilder(StringDecoder.decode("")).append(StringDecoder.decode(full ? "" : "")).toString(), Long.toString(memoryInfo.availMem));
      // totalMem is read only on API 16 and later; older devices leave the previous value in
      // place.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
         this.v.put(new StringBuilder(StringDecoder.decode("")).append(StringDecoder.decode(full ? "" : "")).toString(), Long.toString(memoryInfo.totalMem));
      }

      boolean charging = false;
      int level = -1;
      int scale;
      try {
         IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
         // With a null receiver, the call returns the current sticky intent for the filter, or
         // null, without subscribing.
         Intent intent = ck.a().a.registerReceiver(null, filter);
         if (intent != null) {
            int status = intent.getIntExtra(StringDecoder.decode(""), -1);
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
               charging = true;
            }

            level = intent.getIntExtra(StringDecoder.decode(""), -1);
            scale = intent.getIntExtra(StringDecoder.decode(""), -1);
         } else {
            scale = -1;
         }
      } catch (Exception ex) {
         db.a(5, a_4, StringDecoder.decode("").concat(String.valueOf(ex)));
         scale = -1;
      }

      // For example, level 45 with scale 100 gives 0.45. If no intent is read, both stay -1 and
      // the quotient is 1.0.
      float batteryLevel = (float) level / scale;
      this.v.put(new StringBuilder(StringDecoder.decode("")).append(StringDecoder.decode(full ? "" : "")).toString(), Boolean.toString(charging));
      this.v.put(new StringBuilder(StringDecoder.decode("")).append(StringDecoder.decode(full ? "" : "")).toString(), Float.toString(batteryLevel));
      if (da.a().b) {
         String value = da.a().b();
         // A null value is stored as a fixed fallback string, so the key is present whenever
         // da.a().b is set.
         this.v.put(StringDecoder.decode(""), value != null ? value : StringDecoder.decode(""));
         db.c(a_4, StringDecoder.decode("").concat(String.valueOf(value)));
      }
   }

   /**
    * Synchronized wrapper around h(); it is reached from lifecycle kind 3.
    */
   public final synchronized void b() {
      this.h();
   }

   /**
    * Counter copied into each session report built afterwards.
    */
   public final synchronized void c() {
      ++this.I;
   }
}
