/*
 * Checks the event calls on bo in a session started by posting an ec of kind 1 to cw.a() and
 * waiting for manager.i. The first test ends the session with kind 3 and expects the event name,
 * read as ISO-8859-1, in the first entry of manager.t. The second walks the limits on parameters,
 * size and names.
 */
package com.flurry.sdk;

import static com.flurry.android.FlurryEventRecordStatus.kFlurryEventLogCountExceeded;
import static com.flurry.android.FlurryEventRecordStatus.kFlurryEventParamsCountExceeded;
import static com.flurry.android.FlurryEventRecordStatus.kFlurryEventRecorded;
import static com.flurry.android.FlurryEventRecordStatus.kFlurryEventUniqueCountExceeded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class EventsTest extends FlurryTestBase {

    private bo startedSession(eb session) throws Exception {
        bo manager = new bo();
        cw.a().a(new ec(1, app, session, System.currentTimeMillis()));
        await(() -> manager.i != null);
        drain();
        return manager;
    }

    /**
     * Builds count entries named from p0 upward, each value being length copies of 'v'; params(2,
     * 3) gives {p0=vvv, p1=vvv}.
     */
    private static Map<String, String> params(int count, int length) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < count; i++) {
            params.put("p" + i, new String(new char[length]).replace('\0', 'v'));
        }
        return params;
    }

    @Test
    public void loggedEventGoesIntoTheSessionReport() throws Exception {
        eb session = new eb(false);
        bo manager = startedSession(session);
        assertEquals(kFlurryEventRecorded, manager.a("level_up", params(2, 3), true, 0));
        manager.a("level_up", params(1, 4));
        cw.a().a(new ec(3, app, session, 0));
        await(() -> !manager.t.isEmpty());
        assertTrue(new String(manager.t.get(0).a, "ISO-8859-1").contains("level_up"));
    }

    @Test
    public void eventLimits() throws Exception {
        bo manager = startedSession(new eb(false));
        // Eleven parameters are refused when the last argument is 0 and recorded when it is 1.
        assertEquals(kFlurryEventParamsCountExceeded, manager.a("many", params(11, 1), false, 0));
        assertEquals(kFlurryEventRecorded, manager.a("many", params(11, 1), false, 1));
        assertEquals(kFlurryEventLogCountExceeded, manager.a("many", params(10, 20000), false, 0));
        // once the log is full, names are still counted, up to 500 of them
        for (int i = 1; i < 500; i++) {
            assertEquals(kFlurryEventRecorded, manager.a("event" + i, null, false, 0));
        }
        // "many" plus event1 to event499 make 500 names, so a new 501st name is refused while a
        // name seen before still records.
        assertEquals(kFlurryEventUniqueCountExceeded, manager.a("one_too_many", null, false, 0));
        assertEquals(kFlurryEventRecorded, manager.a("event1", null, false, 0));
    }
}
