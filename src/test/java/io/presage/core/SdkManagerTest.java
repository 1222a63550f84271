/*
 * Robolectric tests of the SdkManager singleton: it installs a crash handler on the main thread,
 * logs each reported event under EventLogger.TAG and calls its callback, saves a string and starts
 * the SDK, and uploads then deletes cached files at creation. Host.context supplies the services
 * the manager looks up. The event log order is what the tests compare against.
 */
package io.presage.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import io.presage.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    private final AtomicInteger calls = new AtomicInteger();

    /**
     * Returns the message of each entry under the event tag, in logged order.
     */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventLogger.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    @Before
    @After
    public void forgetManager() throws Exception {
        // Clearing the static instance by reflection and removing the main thread's handler,
        // before and after each test, keeps one test's manager and crash handler out of the next.
        Field instance = SdkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler(null);
    }

    @Test
    public void getInstanceKeepsOneManagerThatTakesOverCrashes() {
        Thread main = Looper.getMainLooper().getThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        Context host = Host.context(Context.CONNECTIVITY_SERVICE);
        // A second call with the same context returns the first manager.
        SdkManager sdk = SdkManager.getInstance(host);
        assertSame(sdk, SdkManager.getInstance(host));
        // Creating the manager replaces the main thread's uncaught-exception handler.
        assertNotSame(before, main.getUncaughtExceptionHandler());
    }

    @Test
    public void reportsLogTheirEventAndCallBack() throws Exception {
        // These reports run with the screen non-interactive.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)).setIsInteractive(false);
        SdkManager sdk = SdkManager.getInstance(Host.context(Context.KEYGUARD_SERVICE, Context.POWER_SERVICE));
        // Each report logs "event" plus its code and calls its callback once. The callbacks arrive
        // asynchronously, hence the wait for three.
        sdk.reportEvent(calls::incrementAndGet, 7);
        sdk.reportWithFlag(true, calls::incrementAndGet, 8);
        sdk.reportAndCallback(calls::incrementAndGet, 9);
        LocalServer.await(() -> calls.get() == 3);
        assertEquals(asList("event 7", "event 8", "event 9"), events());
    }

    @Test
    public void savedStringIsKeptAndStartsTheSdk() throws Exception {
        Context host = Host.context(Context.KEYGUARD_SERVICE, Context.POWER_SERVICE);
        SdkManager sdk = SdkManager.getInstance(host);
        // For this first value the callback has already run when saveString returns.
        sdk.saveString("", calls::incrementAndGet, 5);
        assertEquals(1, calls.get());
        // This call's callback arrives asynchronously, after the value has been written to the
        // SDK's preferences.
        sdk.saveString("key", calls::incrementAndGet, 5);
        LocalServer.await(() -> calls.get() == 2);
        assertEquals("key", host.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getString(CacheStore.SAVED_VALUE_KEY, null));
        // Across both calls only one "event 5" is logged, followed by event 100 once the SDK
        // starts.
        assertEquals(asList("event 5", "event 100"), events());
        // Saving the value marks the shared ReadyState as started.
        assertTrue(ReadyState.getInstance(host).started.get());
    }

    @Test
    public void cachedFilesAreUploadedThenDeleted() throws Exception {
        try (LocalServer server = new LocalServer()) {
            Context host = Host.context(Context.CONNECTIVITY_SERVICE);
            ReadyState state = ReadyState.getInstance(host);
            state.uploadUrls = server.url();
            // The upload URL and both flags are set before the manager exists, because creating it
            // is what triggers the upload.
            state.connected = state.allowed = true;
            // Any file in the host's files directory is picked up as a cached report.
            File cached = new File(host.getFilesDir(), "cached");
            try (FileOutputStream out = new FileOutputStream(cached)) {
                out.write("cached report".getBytes("UTF-8"));
            }
            SdkManager.getInstance(host);
            // Deletion comes only after the upload, so once the file is gone exactly one request
            // with its contents has reached the server.
            LocalServer.await(() -> !cached.exists());
            assertEquals(1, server.requests.size());
            assertEquals("cached report", server.requests.get(0)[1]);
        }
    }
}
