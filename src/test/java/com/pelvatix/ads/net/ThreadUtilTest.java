/*
 * Checks ThreadUtil's four ways of running work. Main-thread posts run only when the paused main
 * looper idles. Background work runs on some thread other than the main one. The delayed variants
 * return handles whose cancel stops the run. Each run records its thread in a concurrent list, so
 * the test can tell where it ran and how many times.
 */
package com.pelvatix.ads.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilTest {

    private final List<Thread> ran = new CopyOnWriteArrayList<>();

    private Runnable task() {
        return () -> ran.add(Thread.currentThread());
    }

    /**
     * Polls for up to five seconds, then requires the exact count, so an extra run also fails.
     */
    private void awaitRuns(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (ran.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(count, ran.size());
    }

    @Test
    public void runsOnTheMainThreadOrInTheBackground() throws Exception {
        // Posting does not run the task inline: nothing is recorded until the looper idles.
        ThreadUtil.postToMainThread(task());
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
        assertSame(Looper.getMainLooper().getThread(), ran.get(0));

        ThreadUtil.executeInBackground(task());
        awaitRuns(2);
        assertNotSame(Looper.getMainLooper().getThread(), ran.get(1));
    }

    @Test
    public void delayedTasksRunAfterTheirDelayUnlessCancelled() throws Exception {
        // Two tasks are set 1000 ms ahead and the second is cancelled. At 999 ms neither has run,
        // and at 1000 ms only the first has.
        ThreadUtil.postToMainDelayed(task(), 1000);
        ThreadUtil.Cancelable cancelled = ThreadUtil.postToMainDelayed(task(), 1000);
        cancelled.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, ran.size());

        // The background delay waits on the main clock: after 100 ms of real time nothing new has
        // run. Advancing the main looper by 500 ms releases only the uncancelled task.
        ThreadUtil.postToBackgroundDelayed(task(), 500);
        ThreadUtil.postToBackgroundDelayed(task(), 500).cancel();
        Thread.sleep(100);
        assertEquals(1, ran.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        awaitRuns(2);
        // The extra sleep shows that the cancelled background task never runs, so the count stays
        // at 2.
        Thread.sleep(100);
        assertEquals(2, ran.size());
        assertNotSame(Looper.getMainLooper().getThread(), ran.get(1));
    }
}
