/*
 * Follows sessions from start to upload. Sessions begin and end through FlurryAgent or by posting
 * ec events of kinds 1, 2 and 3 to cw.a(), and the tests sync through drain, await and the main
 * looper. One test parses both uploaded session bodies and expects the second to start later with
 * a new id. The others round-trip bl and bp through their serializers, track ch's timing fields
 * and check that bs reloads the ANDROID_ID.
 */
package com.flurry.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.flurry.android.FlurryAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.time.Duration;
import java.util.Random;
import java.util.zip.CRC32;

import org.junit.Test;

public class SessionTest extends FlurryTestBase {

    @Test
    public void sessionStartReachesTheListener() throws Exception {
        final int[] started = {0};
        // The listener only counts calls, so the wait ends once onStartSession has reached it.
        FlurryAgent.b = () -> started[0]++;
        FlurryAgent.onStartSession(app);
        await(() -> started[0] == 1);
    }

    @Test
    public void eachEndedSessionIsReportedAndUploaded() throws Exception {
        for (int session = 1; session <= 2; session++) {
            FlurryAgent.onStartSession(app);
            drain();
            FlurryAgent.onEndSession(app);
            drain();
            // Ten idle seconds run any main-looper tasks posted with delays up to that long,
            // before the upload is awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // A final copy is needed because the lambda cannot capture the changing loop variable.
            int sent = session;
            await(() -> callsTo("/" + cl.b()).size() == sent);
        }
        Object[][] sessions = new Object[2][];
        for (int i = 0; i < 2; i++) {
            byte[] body = callsTo("/" + cl.b()).get(i).body;
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
            assertEquals(1, in.readShort());
            assertEquals(ck.a().b, in.readUTF());
            assertEquals(cb.a().e(), in.readUTF());
            in.skipBytes(3 + 8 * 4);
            // no ids, launch extras or origins on this host
            assertEquals(0, in.readShort());
            assertEquals(0, in.readShort());
            assertEquals(0, in.readShort());
            // One report follows behind its int length, then the CRC32 of all the earlier bytes.
            assertEquals(1, in.readShort());
            byte[] report = new byte[in.readInt()];
            in.readFully(report);
            CRC32 crc = new CRC32();
            crc.update(body, 0, body.length - 4);
            assertEquals((int) crc.getValue(), in.readInt());
            DataInputStream session = new DataInputStream(new ByteArrayInputStream(report));
            assertEquals(14, session.readShort());
            session.readUTF();
            session.readUTF();
            session.readUTF();
            long start = session.readLong();
            // Skips two longs and 3 bytes, 19 bytes in all, to reach the two flags.
            session.skipBytes(8 * 2 + 3);
            // no session key; the session id
            assertFalse(session.readBoolean());
            assertTrue(session.readBoolean());
            sessions[i] = new Object[]{start, session.readUTF()};
        }
        assertTrue((Long) sessions[1][0] > (Long) sessions[0][0]);
        assertNotEquals(sessions[0][1], sessions[1][1]);
        // sent once and dropped from the blob store
        await(() -> x.a().b.store.c.isEmpty());
    }

    @Test
    public void storedReportsReadBackWholeAndInOrder() throws Exception {
        // a session report past 64 KB (its chunks alone may take up to 160000 bytes)
        byte[] large = new byte[70000];
        // Seeding with 1 gives the same 70000 bytes on every run.
        new Random(1).nextBytes(large);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new bl.a().a(out, new bl(large));
        assertArrayEquals(large, ((bl) new bl.a().a(new ByteArrayInputStream(out.toByteArray()))).a);
        // a batch stored by an older version keeps its reports in their stored order
        out.reset();
        DataOutputStream older = new DataOutputStream(out);
        older.writeUTF("key");
        older.writeUTF("version");
        older.writeBoolean(true);
        older.writeLong(5L);
        // Each report is a short length followed by its bytes, and a zero short ends the list;
        // writeBytes keeps the low byte of each char, which is enough for these ASCII names.
        for (String report : new String[]{"first", "second"}) {
            older.writeShort(report.length());
            older.writeBytes(report);
        }
        older.writeShort(0);
        bp batch = (bp) new bp.a().a(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("first", new String(batch.a.get(0).a));
        assertEquals("second", new String(batch.a.get(1).a));
    }

    @Test
    public void timerKeepsStartDurationAndPausedTime() throws Exception {
        ch timer = new ch();
        eb session = new eb(false);
        cw.a().a(new ec(1, app, session, 0));
        await(() -> timer.b > 0);
        // Setting the clock 4000 ms past elapsedRealtime must leave timer.duration at 4000 or more
        // after the kind-3 event.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 4000);
        cw.a().a(new ec(3, app, session, 0));
        await(() -> timer.duration >= 4000);
        // A pauseTime 5000 ms in the past must give timer.e at least 5000 and under 6000 after the
        // kind-2 event, which leaves one second for the wait.
        ed.a().pauseTime = System.currentTimeMillis() - 5000;
        cw.a().a(new ec(2, app, session, 0));
        await(() -> timer.e >= 5000);
        assertTrue(timer.e < 6000);
        // A kind-1 event for another eb must leave timer.session on the first one.
        cw.a().a(new ec(1, app, new eb(false), 0));
        drain();
        assertEquals(session, timer.session.get());
    }

    @Test
    public void idsAreReloadedAtSessionStart() throws Exception {
        bs ids = bs.a();
        // The value set here must appear in ids.b and, as bytes, as the first value in ids.ids.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        cw.a().a(new ec(1, app, new eb(false), 0));
        await(() -> "a1b2".equals(ids.b) && !ids.ids.isEmpty());
        assertEquals("a1b2", new String(ids.ids.values().iterator().next()));
    }
}
