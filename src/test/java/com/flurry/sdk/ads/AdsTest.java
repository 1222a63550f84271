/*
 * Checks the ads side. The first test starts an analytics session and expects b to give the api
 * key and, at index 2 of b.a.a(), the ANDROID_ID bytes. The others post l events through bt.a()
 * and idle the main looper so the handlers run, then check the jb.b listener, y() and the object
 * manager.
 */
package com.flurry.sdk.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.flurry.android.FlurryAdModule;
import com.flurry.android.FlurryAgent;
import com.flurry.sdk.FlurryTestBase;
import com.flurry.sdk.ck;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdsTest extends FlurryTestBase {

    @Test
    public void analyticsInfoComesFromTheAnalyticsSession() throws Exception {
        ck.a().b = "api-key";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        FlurryAgent.onStartSession(app);
        await(() -> b.c.a() > 0);
        assertEquals("api-key", b.a());
        assertArrayEquals("a1b2".getBytes(), b.a.a().get(2));
    }

    @Test
    public void takeoverAdIsReadyOnceItsUnitLoadedUntilShown() {
        af ad = new af();
        final List<Object> told = new ArrayList<>();
        ad.z = new jb.b() {
            @Override
            public void a(jb loaded) {
                told.add(loaded);
            }

            @Override
            public void a(jb failed, dm error) {
                told.add(error);
            }
        };
        // Without f, the l.e.a event reports dm.c and y() stays false. With f set to "unit", the
        // same event reports the ad itself, and y() is true until ad.k().c.m() runs.
        bt.a().b("", new l(ad, l.e.a, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dm.c, told.get(0));
        assertFalse(ad.y());
        ad.f = "unit";
        bt.a().b("", new l(ad, l.e.a, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, told.get(1));
        assertTrue(ad.y());
        ad.k().c.m();
        assertFalse(ad.y());
    }

    @Test
    public void droppedAdLeavesTheManager() {
        af ad = new af();
        fq manager = FlurryAdModule.getInstance().getAdObjectManager();
        assertSame(ad, manager.a(ad.d()));
        // An l.e.g event must remove the ad from the manager and leave n() false.
        bt.a().b("", new l(ad, l.e.g, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.a(ad.d()));
        assertFalse(ad.n());
    }
}
