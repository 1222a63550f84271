/*
 * Checks, in one test on shared singletons, the display conversions at xhdpi density and the touch
 * counter's threshold and hit test. At xhdpi one dp is two pixels, which gives every expected
 * conversion number below.
 */
package com.smaato.soma.internal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class UtilsTest {

    @Test
    public void conversionsTouchCountAndInstalledPackage() {
        Context app = RuntimeEnvironment.getApplication();
        DisplayUtils display = DisplayUtils.getInstance();
        // 20 dp times 2 is 40 px, 40 px back is 20 dp, and 50 dp is 100 px.
        assertEquals(40, display.dpToPx(20));
        assertEquals(20, display.pxToDpInt(40));
        assertEquals(20f, display.pxToDp(40), 0f);
        assertEquals(100, display.getFiftyDpInPixels(app));

        InteractionTracker tracker = InteractionTracker.getInstance();
        // The tracker is a process-wide singleton, so it is reset before counting to clear events
        // left by earlier code.
        tracker.reset();
        // Nine increments stay below the threshold and the tenth reaches it, so the threshold is
        // ten events.
        for (int i = 0; i < 9; i++) {
            tracker.incrementEventCount();
        }
        assertFalse(tracker.isThresholdReached());
        tracker.incrementEventCount();
        assertTrue(tracker.isThresholdReached());
        tracker.reset();
        assertFalse(tracker.isThresholdReached());
        View view = new View(app);
        view.layout(0, 0, 10, 10);
        // On a view laid out from 0 to 10, x = 10 counts as inside, so the right edge is
        // inclusive; y = 11 is beyond the bottom.
        assertTrue(tracker.isPointInsideView(view, 10, 0));
        assertFalse(tracker.isPointInsideView(view, 5, 11));

        com.smaato.soma.internal.a.a installed = new com.smaato.soma.internal.a.a();
        assertFalse(installed.a(app));
        installed.b(app.getPackageName());
        assertTrue(installed.a(app));
        installed.b("no.such.app");
        assertFalse(installed.a(app));
    }
}
