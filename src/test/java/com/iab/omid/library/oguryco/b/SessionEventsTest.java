package com.iab.omid.library.oguryco.b;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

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
    public void screenStateReachesTheSessionsAndTheListenerWhileRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        new com.iab.omid.library.oguryco.adsession.a();
        List<Boolean> heard = new ArrayList<>();
        b receiver = b.a();
        receiver.a(app);
        receiver.a(heard::add);
        receiver.b();
        app.sendBroadcast(new Intent(StringDecoder.decode("")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(false), heard);
        assertFalse(receiver.d());
        List<ShadowLog.LogItem> published = ShadowLog.getLogsForTag("omid");
        assertEquals("screen on: false", published.get(published.size() - 1).msg);

        receiver.c();
        app.sendBroadcast(new Intent(StringDecoder.decode("")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertTrue(receiver.d());
    }

    @Test
    public void scriptsLoadInTheWebViewAndOnItsOwnThread() throws Exception {
        // the host's WebView has no provider to give its thread's handler: the view gives the main one
        final Handler ui = new Handler(Looper.getMainLooper());
        WebView web = new WebView(RuntimeEnvironment.getApplication()) {
            @Override
            public Handler getHandler() {
                return ui;
            }
        };
        assertTrue(d.a().a(web, "f"));
        assertEquals(StringDecoder.decode("") + "f", shadowOf(web).getLastLoadedUrl());
        assertFalse(d.a().a(null, "f"));

        Thread other = new Thread(() -> d.a().b(web));
        other.start();
        other.join();
        assertEquals(StringDecoder.decode("") + "f", shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StringDecoder.decode(""), shadowOf(web).getLastLoadedUrl());
    }
}
