/*
 * Tests of the profig sync: one server request whose JSON answer becomes the held config, a daily
 * request counter in preferences, and a JobScheduler job that syncs again after the config's
 * interval. HostApp answers the SDK's settings file with a map-backed proxy. setUp clears the
 * three singletons and registers the real JobScheduler under the name the SDK asks for, so each
 * test starts with no config and an empty counter. Each sync() call runs one load on the shared
 * ProfigSync instance.
 */
package io.presage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.SharedPreferences;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import io.presage.common.profig.schedule.ProfigJobService;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = ProfigSyncTest.HostApp.class)
public class ProfigSyncTest {
    /**
     * One decoded string is used as the settings file name, as a setting key and as the
     * scheduler's service name.
     */
    private static final String HIDDEN = StringDecoder.decode("");

    /**
     * The SDK's setting keys are all one hidden string: this host keeps one value per type under a key, so that
     * its int, long and string settings do not overwrite each other.
     */
    public static class HostApp extends Application {
        /**
         * Values are keyed by type and key together. For example, putLong("k", 5) stores under
         * "Longk", which getLong("k", 0) reads back, and getString("k", null) looks up "Stringk",
         * so the two never collide.
         */
        private final Map<String, Object> values = new HashMap<>();
        /**
         * One proxy stands for both the preferences and their editor. Writes land in the map at
         * once, edit() returns the same proxy, and methods not handled below return null.
         */
        private final SharedPreferences store = (SharedPreferences) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SharedPreferences.class, SharedPreferences.Editor.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("put")) {
                        // Returning the proxy lets editor calls be chained, as in
                        // edit().putLong(...).apply().
                        values.put(name.substring(3) + args[0], args[1]);
                        return proxy;
                    }
                    if (name.startsWith("get")) {
                        Object value = values.get(name.substring(3) + args[0]);
                        // A missing value falls back to the caller's default argument, as a real
                        // SharedPreferences would.
                        return value != null ? value : args[1];
                    }
                    // commit reports success; apply and every other method return null and do
                    // nothing.
                    return name.equals("edit") ? proxy : name.equals("commit") ? Boolean.TRUE : null;
                });

        @Override
        public SharedPreferences getSharedPreferences(String name, int mode) {
            // Only the SDK's file name goes to the map; any other file name gets the normal
            // Robolectric preferences.
            return name.equals(HIDDEN) ? store : super.getSharedPreferences(name, mode);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private JobScheduler scheduler;
    private ProfigPreferences prefs;

    @Before
    public void setUp() {
        // Clearing the singletons and the held config keeps one test's stored state out of the
        // next.
        ProfigPreferences.setInstance(null);
        ProfigSync.setInstance(null);
        ProfigHolder.update(null);
        // The host answers the job scheduler's hidden service name.
        scheduler = app.getSystemService(JobScheduler.class);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(HIDDEN, scheduler);
        // Created after the reset, so this instance reads the fresh, empty store.
        prefs = ProfigPreferences.Companion.getInstance(app);
    }

    private void sync() {
        ProfigSync.load(ProfigSync.Companion.getInstance(app));
    }

    @Test
    public void syncKeepsTheServersConfigAndSchedulesTheJobThatSyncsAgain() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // a config without the (hidden) settings: their defaults, a sync every 12 hours
            server.answer = "{\"x\":1}";
            // A config without the settings the SDK looks for falls back to their defaults; the
            // sync interval defaults to 43200000 ms, which is 12 hours.
            sync();
            String[] request = server.request(0);
            assertEquals("/profig", request[0]);
            // The request body is JSON naming the host's package.
            assertEquals(app.getPackageName(), new JSONObject(request[1]).getString("package"));
            assertEquals(43200000, ProfigHolder.get(app).getSyncInterval());
            // The token kept is the server's raw answer text, and the counter shows one request
            // made today.
            assertEquals(server.answer, prefs.getToken());
            assertEquals(1, prefs.getCounter());

            // The job is looked up by the fixed id the SDK schedules it under.
            JobInfo job = scheduler.getPendingJob(475439765);
            assertEquals(ProfigJobService.class.getName(), job.getService().getClassName());
            // The job's minimum latency equals the config's sync interval, so the next sync waits
            // the full interval.
            assertEquals(43200000, job.getMinLatencyMillis());
            // Running the job service by hand performs the second sync, and the job is marked
            // finished once it completes.
            ProfigJobService service = Robolectric.setupService(ProfigJobService.class);
            service.onStartJob(null);
            LocalServer.await(() -> shadowOf(service).getIsJobFinished());
            assertEquals(2, server.requests.size());
        }
    }

    @Test
    public void dailyCounterIsResetOnANewDay() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // Once today's day has been saved, a counter of 10 stops this day's sync before any
            // request is sent.
            prefs.saveDay();
            prefs.setCounter(10);
            sync();
            assertEquals(0, server.requests.size());
            assertEquals(10, prefs.getCounter());

            // The day is whole days since the epoch, e.g. 86400000 ms in gives day 1.
            long today = System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1);
            // The long is written under the same key saveDay uses. The proxy stores it as "Long"
            // plus that key, which is where the SDK reads the saved day.
            app.getSharedPreferences(HIDDEN, 0).edit().putLong(HIDDEN, today - 1).apply();
            // A stored day before today resets the counter, so this sync goes out and the counter
            // restarts at 1.
            sync();
            assertEquals(1, server.requests.size());
            assertEquals(1, prefs.getCounter());
        }
    }

    @Test
    public void failedSyncCountsTheTryAndKeepsNoConfig() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.status = 500;
            sync();
            assertEquals(1, server.requests.size());
            // A failed request still counts as a try, and no config is held afterwards.
            assertEquals(1, prefs.getCounter());
            assertNull(ProfigHolder.get(app));
        }
    }
}
