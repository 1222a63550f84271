/*
 * Tests the oguryco OMID utility classes a, b, c and e, then checks that the oath package's copies
 * behave the same. The areas covered are device strings, pixel-to-dp conversion and rectangle
 * JSON, error logging, and argument and state checks. The xhdpi qualifier fixes the density at 2,
 * so 40 pixels become 20 dp.
 */
package com.iab.omid.library.oguryco.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.iab.omid.library.oguryco.adsession.Owner;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OmidUtilsTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void deviceJsonGeometryLoggingAndPreconditionsInBothCopies() throws Exception {
        // a.a() joins the manufacturer and the model with the decoded separator, and a.b() gives
        // the SDK level as text.
        assertEquals(Build.MANUFACTURER + StringDecoder.decode("") + Build.MODEL, a.a());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), a.b());

        // Gives b the context whose density the conversions below use.
        b.a(RuntimeEnvironment.getApplication());
        // pixels become dp at the context's density
        assertEquals(20.0, b.a(40), 0);
        // b.b compares two rectangles by content. Equal values give true, a height of 42 against
        // 40 gives false, two nulls count as equal, and one null against a rectangle does not.
        JSONObject rect = b.a(10, 20, 30, 40);
        assertTrue(b.b(rect, b.a(10, 20, 30, 40)));
        assertFalse(b.b(rect, b.a(10, 20, 30, 42)));
        assertTrue(b.b(null, null));
        assertFalse(b.b(rect, null));

        // logged counts only entries that carry a throwable. The one-argument call adds none, and
        // the two-argument call adds exactly one.
        c.a("quiet");
        c.a("failed", new Exception());
        assertEquals(1, logged("failed"));
        assertEquals(0, logged("quiet"));

        // The null check throws IllegalArgumentException carrying the given text as its message.
        assertEquals("missing", assertThrows(IllegalArgumentException.class, () -> e.a(null, "missing")).getMessage());
        // "long" has 4 characters, more than the limit of 3, so the length check throws.
        assertThrows(IllegalArgumentException.class, () -> e.a("long", 3, "too long"));
        // Owner.NONE is refused while Owner.NATIVE passes.
        assertThrows(IllegalArgumentException.class, () -> e.a(Owner.NONE));
        e.a(Owner.NATIVE);
        // The state checks e.a() and e.c(session) both throw IllegalStateException on a new
        // session, in this setup.
        assertThrows(IllegalStateException.class, e::a);
        assertThrows(IllegalStateException.class, () -> e.c(new com.iab.omid.library.oguryco.adsession.a()));

        // the oath copy gives the same
        assertEquals(a.d().toString(), com.iab.omid.library.oath.d.a.d().toString());
        // The oath copy needs its own context, since it keeps separate state from the oguryco b.
        com.iab.omid.library.oath.d.b.a(RuntimeEnvironment.getApplication());
        assertEquals(rect.toString(), com.iab.omid.library.oath.d.b.a(10, 20, 30, 40).toString());
        assertFalse(com.iab.omid.library.oath.d.b.b(rect, com.iab.omid.library.oath.d.b.a(10, 20, 30, 42)));
        com.iab.omid.library.oath.d.c.a("failed", new Exception());
        // The oath logger writes the same message with a throwable, so the count rises from 1 to
        // 2.
        assertEquals(2, logged("failed"));
        assertThrows(IllegalArgumentException.class, () -> com.iab.omid.library.oath.d.e.a(com.iab.omid.library.oath.adsession.Owner.NONE));
        assertThrows(IllegalStateException.class, com.iab.omid.library.oath.d.e::a);
        assertThrows(IllegalStateException.class, () -> com.iab.omid.library.oath.d.e.c(new com.iab.omid.library.oath.adsession.a()));
    }

    /**
     * Counts log entries, of any tag, whose message equals the given text and which carry a
     * throwable.
     */
    private static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(item -> message.equals(item.msg) && item.throwable != null).count();
    }
}
