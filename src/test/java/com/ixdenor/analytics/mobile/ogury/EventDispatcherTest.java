/*
 * Tests EventDispatcher's queue. While the status is ACTIVE, enqueued actions wait in the static
 * pendingEvents, and one flush is scheduled sixty seconds ahead on the main looper. While
 * INACTIVE, actions run at once. Because the queue is static and the dispatcher a singleton, the
 * setup clears the queue, the status and the flush flag before each test, so one test's leftovers
 * cannot change another's counts.
 */
package com.ixdenor.analytics.mobile.ogury;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    private EventDispatcher dispatcher;

    /**
     * Without this reset, events or a pending flush left from an earlier test would change the
     * sizes and flags asserted here.
     */
    @Before
    public void emptyQueue() {
        EventDispatcher.pendingEvents.clear();
        dispatcher = EventDispatcher.getInstance();
        dispatcher.status = EventDispatcher.Status.ACTIVE;
        dispatcher.flushScheduled.set(false);
    }

    @Test
    public void eventsWaitWhileActiveUnderOneFlushAndRunAtOnceWhenInactive() throws Exception {
        List<String> done = new ArrayList<>();
        dispatcher.enqueue(() -> done.add("a"));
        dispatcher.enqueue(() -> done.add("b"));
        assertEquals(emptyList(), done);
        assertEquals(2, EventDispatcher.pendingEvents.size());
        // Two enqueues share one scheduled flush: the flag is set once and stays set.
        assertTrue(dispatcher.flushScheduled.get());
        // At 59 seconds the flush has not run yet, and the one extra second at the next step makes
        // it due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(dispatcher.flushScheduled.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dispatcher.flushScheduled.get());

        dispatcher.status = EventDispatcher.Status.INACTIVE;
        // When INACTIVE, the action runs inside enqueue on the caller's thread, so "c" is present
        // as soon as the call returns.
        dispatcher.enqueue(() -> done.add("c"));
        assertEquals(asList("c"), done);
    }

    @Test
    public void queueDropsStaleEventsAndTheEarliestFiveOnceItHoldsFifteen() throws Exception {
        // Stamped sixty seconds in the past, this event counts as stale.
        EventDispatcher.pendingEvents.add(dispatcher.new QueuedEvent(System.currentTimeMillis() - 60000, () -> { }));
        List<EventDispatcher.Action> actions = new ArrayList<>();
        // Traced against the expected numbers: the stale event is gone and actions 0 to 14 fill
        // the queue to 15. The earliest five (0 to 4) are then dropped, leaving 10, and action 15
        // brings the count to 11 with action 5 at the head.
        for (int i = 0; i < 16; i++) {
            EventDispatcher.Action action = () -> { };
            actions.add(action);
            dispatcher.enqueue(action);
        }
        assertEquals(11, EventDispatcher.pendingEvents.size());
        assertSame(actions.get(5), EventDispatcher.pendingEvents.peek().action);
    }
}
