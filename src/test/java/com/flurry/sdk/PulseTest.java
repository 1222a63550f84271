/*
 * Covers callbacks triggered by a server config, and the report file format. The first test serves
 * a JSON config at the root, then checks where reports go, what the triggered av holds and that
 * its URL gets called. The second round-trips a ReportBatch through ct and dv, then has
 * ReportStore upload it and parses the body field by field.
 */
package com.flurry.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;

import org.junit.Test;

public class PulseTest extends FlurryTestBase {

    @Test
    public void configTriggersCallbacksThatExpireInThreeDays() throws Exception {
        // Single quotes keep the literal readable. The answer turns them into double quotes and
        // serves the config only at the root path, with an empty body everywhere else.
        String config = "{'b':3600,'c':86400,'f':{'b':true},'e':{'b':5,'c':15,'d':600,'e':'" + url("/report")
                + "','a':[{'a':7,'b':'shop','e':'" + url("/cb?t={}") + "','g':3,'d':2,'j':1000,"
                + "'c':[{'a':'purchase','c':'item','d':['gem']}]}]}}";
        answer = call -> new Object[]{200, call.path.equals("/") ? config.replace('\'', '"') : ""};
        as pulse = x.a().a_4;
        ay.d();
        long now = System.currentTimeMillis();
        // fired until the config has come
        await(() -> {
            pulse.a("purchase", Collections.singletonMap("item", "gem"));
            return !ay.c().isEmpty();
        });
        assertEquals(url("/report"), ReportStore.getInstance().baseUrl);
        assertEquals("POST", calls.get(0).method);
        // An event whose item is coin rather than gem must not add a second entry.
        pulse.a("purchase", Collections.singletonMap("item", "coin"));
        assertEquals(1, ay.c().size());
        av callback = ay.c().get(0).getEntries().get(0);
        assertEquals("shop", callback.l);
        // n must fall three days after now, 3 × 24 × 3600 × 1000 = 259,200,000 ms, within one
        // minute.
        assertTrue(Math.abs(callback.n - now - 3 * 24 * 3600 * 1000L) < 60000);
        await(() -> callsTo("/cb?t=").size() == 1);
    }

    @Test
    public void reportFileRoundTripsAndIsSent() throws Exception {
        av callback = new av("shop", 7, url("/cb"), 0, 5, 3, 2, 1000, 0, null, null);
        ReportBatch batch = new ReportBatch("session", true, 100L, 200L, bd.b, Collections.singletonMap(7L, callback));
        aw entry = new aw(callback, 10, 20, 1);
        entry.e = 404;
        entry.g = "gone";
        entry.a();

        // pending batches keep their fields through ReportBatch's serializer and the list codec
        ct<List<ReportBatch>> file = new ct<>(app.getFileStreamPath("batches"), "", 1,
                version -> new dv<>(new ReportBatch.ReportBatchSerializer()));
        file.a(Collections.singletonList(batch));
        ReportBatch read = file.a().get(0);
        assertEquals("session", read.sessionId);
        assertEquals(100L, read.startTime);
        assertEquals(bd.b, read.type);
        assertArrayEquals(batch.toBytes(), read.toBytes());

        // flush runs on the instance that getInstance returns after the field is cleared, so the
        // upload can only carry the batch if the store kept it beyond the old instance.
        ReportStore.getInstance().addBatch(batch);
        set(ReportStore.class, "instance", null);
        ReportStore.getInstance().flush();
        await(() -> calls.size() == 1);
        byte[] body = calls.get(0).body;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
        // The body is read in the order it was written: two shorts of 1, a long, the api key,
        // cb.a().e(), shorts 2 and 3, a string, a boolean, an empty count, six numbered strings,
        // then one batch and a CRC32.
        assertEquals(1, in.readShort());
        assertEquals(1, in.readShort());
        in.readLong();
        assertEquals(ck.a().b, in.readUTF());
        assertEquals(cb.a().e(), in.readUTF());
        assertEquals(2, in.readShort());
        assertEquals(3, in.readShort());
        in.readUTF();
        in.readBoolean();
        assertEquals(0, in.readShort());
        assertEquals(6, in.readShort());
        for (int field = 0; field < 6; field++) {
            assertEquals(field, in.readShort());
            in.readUTF();
        }
        assertEquals(1, in.readShort());
        byte[] report = new byte[batch.toBytes().length];
        in.readFully(report);
        assertArrayEquals(batch.toBytes(), report);
        // The trailer covers every byte except its own four, and it is cast to int to match
        // readInt's signed value.
        CRC32 crc = new CRC32();
        crc.update(body, 0, body.length - 4);
        assertEquals((int) crc.getValue(), in.readInt());
        // sent: the store is emptied
        await(() -> ((List<?>) new ct<>(app.getFileStreamPath("0"), "", 1, new ReportListSerializer(null)).a()).isEmpty());
    }
}
