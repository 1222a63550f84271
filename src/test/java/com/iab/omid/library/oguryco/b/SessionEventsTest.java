/*
 * Tests two OMID helpers. The first is the screen-state receiver b, which registers one broadcast
 * receiver in b(), publishes the screen state, and unregisters in c(). The second is the script
 * loader d, which loads a URL into a WebView directly on the calling thread. From another thread,
 * d posts the load to the view's handler, so it only happens when that looper idles.
 */
package com.iab.omid.library.oguryco.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SessionEventsTest {

    @Test
    public void screenStateIsPublishedToTheSessionsWhileTheReceiverIsRegistered() {
        // the screen actions are hidden, so no broadcast is told apart here: the registration is checked
        Application app = RuntimeEnvironment.getApplication();
        // The session is created only for its side effect, and no reference to it is kept.
        new com.iab.omid.library.oguryco.adsession.a();
        List<Boolean> heard = new ArrayList<>();
        b receiver = b.a();
        receiver.a(app);
        receiver.a(heard::add);
        // Counting before b() isolates the single registration that b() adds.
        int before = shadowOf(app).getRegisteredReceivers().size();
        receiver.b();
        assertEquals(before + 1, shadowOf(app).getRegisteredReceivers().size());
        assertTrue(receiver.d());
        // The state is read back from the last "omid" log entry, which b() has written by the time
        // it returns.
        List<ShadowLog.LogItem> published = ShadowLog.getLogsForTag("omid");
        assertEquals("screen on: true", published.get(published.size() - 1).msg);

        // c() removes exactly the receiver that b() added, but d() still reports true afterwards.
        receiver.c();
        assertEquals(before, shadowOf(app).getRegisteredReceivers().size());
        assertTrue(receiver.d());
        // No broadcast is ever delivered here, so the listener passed to a(...) is never called.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void scriptsLoadInTheWebViewAndOnItsOwnThread() throws Exception {
        // the host's WebView has no provider to give its thread's handler: the view gives the main one
        final Handler ui = new Handler(Looper.getMainLooper());
        // Overriding getHandler makes the main handler the target of loads posted from other
        // threads.
        WebView web = new WebView(RuntimeEnvironment.getApplication()) {
            @Override
            public Handler getHandler() {
                return ui;
            }
        };
        // A view and a non-empty script give true and a loaded URL ending in that script; an empty
        // script or a null view give false.
        assertTrue(d.a().a(web, "f"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("f"));
        assertFalse(d.a().a(web, ""));
        assertFalse(d.a().a(null, "f"));

        Thread other = new Thread(() -> d.a().a(web, new StringBuilder("javascript:g()")));
        other.start();
        other.join();
        // Right after the other thread finishes, the last load is still "f", so the call from that
        // thread did not load inline.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("f"));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper runs the posted load, which uses the builder's text unchanged.
        assertEquals("javascript:g()", shadowOf(web).getLastLoadedUrl());
    }
}
