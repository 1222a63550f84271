/*
 * Robolectric tests of RetryingRequest against a LocalServer whose URL is set through the static
 * CacheStore.url. One test checks that a JSON answer reaches the listener parsed. The other checks
 * that server errors are retried on the main looper with growing delays until the request gives up
 * and logs a NetworkErrorException.
 */
package io.presage.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.NetworkErrorException;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import io.presage.LocalServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RetryingRequestTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void answerReachesTheListenerParsed() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer = "{\"a\":1}";
            // The URL is a static field, so it stays set beyond this test.
            CacheStore.url = server.url();
            AtomicReference<BaseRequest.ParsedResponse> answer = new AtomicReference<>();
            new RetryingRequest(app, new CacheStore(app)).send(RunnerProvider.get().getRunner(), answer::set);
            LocalServer.await(() -> answer.get() != null);
            assertEquals(1, answer.get().json.getInt("a"));
            // The request body carries the host's package name.
            assertTrue(server.requests.get(0)[1].contains(app.getPackageName()));
        }
    }

    @Test
    public void serverErrorsAreRetriedTwiceWithGrowingDelaysThenGivenUp() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // Every answer is 503, so each attempt fails and only the retry schedule is under
            // test.
            server.status = 503;
            CacheStore.url = server.url();
            RetryingRequest request = new RetryingRequest(app, new CacheStore(app));
            request.send(RunnerProvider.get().getRunner(), response -> fail());
            for (int attempt = 1; attempt <= 2; attempt++) {
                // Waits until the failed attempt has scheduled its retry as a future task on the
                // main looper.
                LocalServer.await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
                long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
                // After attempt n the delay is at least 2000 << n and below 4000 << n. That is
                // 4000 to 7999 ms after the first attempt and 8000 to 15999 ms after the second.
                assertTrue(delay + " ms after attempt " + attempt, delay >= 2000 << attempt && delay < 4000 << attempt);
                assertEquals(attempt, server.requests.size());
                // Advancing the clock by exactly the delay runs the retry that sends the next
                // request.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay));
            }
            // The third failure is final: busy clears, no further retry is scheduled, and the
            // error is logged once.
            LocalServer.await(() -> !request.busy);
            assertEquals(3, server.requests.size());
            assertFalse(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
            ShadowLog.LogItem error = ShadowLog.getLogsForTag(EventLogger.TAG).get(0);
            assertTrue(error.throwable instanceof NetworkErrorException);
        }
    }
}
