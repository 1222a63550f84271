/*
 * Tests uploads against scripted answers: blobs through ReportSender, batches through ReportStore,
 * and av callbacks through the dn at x.a().c. Failures are scripted by counting earlier calls to
 * the same path, and bx(true) is posted to cw.a() wherever a resend is expected.
 */
package com.flurry.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class UploadTest extends FlurryTestBase {

    /** A callback to the given path, in a report batch of its own. */
    av callback(String path) {
        // The av's id is the path's hashCode and it expires one minute from now. The new
        // ReportBatch is not kept here; tests reach it through the av's g field.
        av report = new av("shop", path.hashCode(), url(path), System.currentTimeMillis() + 60000, 5, 3, 2, 1000, 0, null, null);
        new ReportBatch("session", true, 1L, 2L, bd.d, Collections.singletonMap(report.a, report));
        return report;
    }

    @Test
    public void storedBlobIsSentAgainWhenBackOnline() throws Exception {
        // Because the current call is already counted, the first request to /blob7 gets 500 and
        // every later one gets 200.
        answer = call -> new Object[]{callsTo("/blob").size() == 1 ? 500 : 200, ""};
        ReportSender sender = x.a().b;
        sender.b("payload".getBytes(), "blob", "7");
        // the failed send lets the entry go (ReportSender.ReleaseEntryTask) but keeps it stored
        await(() -> callsTo("/blob7").size() == 1 && sender.c.isEmpty());
        drain();
        assertEquals(1, sender.store.a("blob7").size());
        cw.a().a(new bx(true));
        await(() -> sender.store.a("blob7") == null);
        assertArrayEquals("payload".getBytes(), callsTo("/blob7").get(1).body);
    }

    @Test
    public void anUnreadableEntryIsDroppedAndTheRestAreSent() throws Exception {
        ReportSender sender = x.a().b;
        by.a().c = false;
        for (String data : new String[]{"one", "two", "three"}) {
            sender.b(data.getBytes(), "blob", "7");
        }
        drain();
        app.getFileStreamPath(dp.a(sender.store.a("blob7").get(0))).delete();
        by.a().c = true;
        cw.a().a(new bx(true));
        await(() -> sender.store.a("blob7") == null);
        List<String> sent = new ArrayList<>();
        for (Call call : callsTo("/blob7")) {
            sent.add(new String(call.body));
        }
        assertEquals(2, sent.size());
        assertTrue(sent.containsAll(Arrays.asList("two", "three")));
    }

    @Test
    public void aBatchAddedWhileAnUploadIsAnsweredStaysStored() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // Blocking on the latch holds the first upload open on the server thread while the second
        // batch is added.
        answer = call -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return new Object[]{200, ""};
        };
        ReportStore store = ReportStore.getInstance();
        store.addBatch(callback("/first").g);
        store.flush();
        await(() -> !calls.isEmpty());
        ReportBatch second = callback("/second").g;
        store.addBatch(second);
        release.countDown();
        // reports is private, so the live list is taken once by reflection and re-read inside the
        // wait.
        Field field = ReportStore.class.getDeclaredField("reports");
        field.setAccessible(true);
        List<?> kept = (List<?>) field.get(store);
        await(() -> kept.size() == 1);
        assertArrayEquals(second.toBytes(), ((StoredReport) kept.get(0)).data);
    }

    @Test
    public void failedCallbackIsRetriedAfterADoubledDelay() throws Exception {
        answer = call -> new Object[]{callsTo("/cb").size() == 1 ? 500 : 200, ""};
        dn<av> queue = x.a().c;
        av report = callback("/cb");
        queue.b(report);
        // One failure doubles the delay from 10000 to 20000 ms, and p counts one try. Nineteen
        // seconds of looper time must not resend, but the twentieth must, after which o is set and
        // the delay is back to 10000.
        await(() -> queue.retryDelay == 20000);
        assertEquals(1, callsTo("/cb").size());
        assertEquals(1, report.p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        drain();
        assertEquals(1, callsTo("/cb").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> report.o && queue.retryDelay == 10000);
        assertEquals(2, callsTo("/cb").size());
    }

    @Test
    public void expiredCallbackIsDroppedOnceTried() throws Exception {
        av tried = callback("/tried");
        // Both callbacks are past expiry. tried already has one try counted and must be dropped
        // without a request, while untried must still end with o set.
        tried.n = System.currentTimeMillis() - 1;
        tried.p = 1;
        av untried = callback("/untried");
        untried.n = tried.n;
        x.a().c.b(tried);
        x.a().c.b(untried);
        await(() -> untried.o);
        assertTrue(callsTo("/tried").isEmpty());
    }

    @Test
    public void finishedCallbacksAreFlushedToTheReportStore() throws Exception {
        av report = callback("/cb");
        ReportBatch batch = report.g;
        // After ay.a(1), the batch handed to ay.d() must appear once in ay.c(), and must leave it
        // when its callback ends with 200 and ax.a.
        ay.a(1);
        ay.d().a(batch);
        assertEquals(1, ay.c().size());
        await(() -> ay.c().isEmpty());
        aw entry = report.f.get(0);
        assertEquals(200, entry.e);
        assertEquals(ax.a, entry.f);
        assertTrue(batch.isComplete());
        // ISO-8859-1 maps each byte to one char, so the batch bytes can be searched for inside the
        // root-path upload bodies.
        String stored = new String(batch.toBytes(), "ISO-8859-1");
        await(() -> {
            for (Call call : callsTo("/")) {
                if (new String(call.body, "ISO-8859-1").contains(stored)) {
                    return true;
                }
            }
            return false;
        });
    }
}
