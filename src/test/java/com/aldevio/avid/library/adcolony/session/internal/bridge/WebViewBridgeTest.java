/*
 * Tests WebViewBridge against a WebView that records scripts instead of running them. Attaching a
 * view loads the bridge script as a javascript: URL, then evaluates the session context and an
 * empty script. Events sent before attaching wait until the bridge is ready, and ending or
 * releasing a session makes later calls throw IllegalStateException. JavascriptBridgeManager hands
 * the bridge to its view only after the creative reads the context through the JS interface and
 * the main looper runs.
 */
package com.aldevio.avid.library.adcolony.session.internal.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.aldevio.avid.library.adcolony.BridgeConfig;
import com.aldevio.avid.library.adcolony.events.AdSessionEvents;
import com.aldevio.avid.library.adcolony.session.AdSessionEnder;
import com.aldevio.avid.library.adcolony.session.internal.AdSessionContext;
import com.aldevio.avid.library.adcolony.session.internal.InternalAvidAdSession;
import com.aldevio.avid.library.adcolony.util.JsScripts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {

    /** Keeps every script evaluated in it, in order. */
    static class ScriptWebView extends WebView {
        final List<String> scripts = new ArrayList<>();

        ScriptWebView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            // Scripts are only recorded, so tests can compare the exact sequence without a
            // JavaScript engine.
            scripts.add(script);
        }
    }

    private final ScriptWebView webView = new ScriptWebView(RuntimeEnvironment.getApplication());
    private JSONObject data;
    private WebViewBridge bridge;
    private InternalAvidAdSession session;

    @Before
    public void openSession() throws Exception {
        // JUnit builds a new test instance for each test, so every test starts with a fresh view,
        // context, bridge and session.
        data = new JSONObject().put("session", "s1");
        bridge = new WebViewBridge(new AdSessionContext(data));
        session = new InternalAvidAdSession("s1", bridge);
    }

    @Test
    public void attachingAWebViewInjectsTheScriptAndContextThenMarksTheSessionStarted() {
        bridge.setWebView(webView);
        assertTrue(bridge.isReady());
        assertEquals("javascript:" + BridgeConfig.getScript(), shadowOf(webView).getLastLoadedUrl());
        // The exact list fixes the order: the context payload first, then the empty script.
        assertEquals(Arrays.asList(JsScripts.wrapPayload(data.toString()), JsScripts.emptyScript()), webView.scripts);
        bridge.detach();
        assertFalse(bridge.isReady());
    }

    @Test
    public void eventsWaitForTheBridgeAndStopOnceReleased() throws Exception {
        AdSessionEvents events = new AdSessionEvents(session, bridge);
        events.setVolume(40);
        assertTrue(webView.scripts.isEmpty());
        bridge.setWebView(webView);
        String volume = new JSONObject().put(AdSessionEvents.KEY_VOLUME, 40).toString();
        // Index 1 holds the queued volume change, right after the context payload at index 0.
        assertEquals(JsScripts.callScript(AdSessionEvents.EVENT_VOLUME_CHANGE, volume), webView.scripts.get(1));
        events.click();
        assertEquals(JsScripts.callQuotedScript(AdSessionEvents.EVENT_CLICK), webView.scripts.get(webView.scripts.size() - 1));
        events.release();
        // After release, the events object rejects any further call.
        assertThrows(IllegalStateException.class, events::click);
    }

    @Test
    public void endingASessionTellsTheScriptAndLaterEventsFail() {
        bridge.setWebView(webView);
        AdSessionEvents events = new AdSessionEvents(session, bridge);
        AdSessionEnder ender = new AdSessionEnder(session, bridge);
        int before = webView.scripts.size();
        ender.endSession();
        // Ending a session adds exactly one script.
        assertEquals(before + 1, webView.scripts.size());
        assertFalse(session.isActive());
        assertThrows(IllegalStateException.class, events::pause);
        ender.release();
        assertThrows(IllegalStateException.class, ender::endSession);
    }

    @Test
    public void creativeAskingForTheContextMovesTheBridgeToItsWebView() {
        JavascriptBridgeManager manager = new JavascriptBridgeManager(new AdSessionContext(data), bridge);
        manager.setWebView(webView);
        // Setting the view alone does not make the bridge ready; that waits for the creative's
        // request.
        assertFalse(bridge.isReady());
        JavascriptBridge js = (JavascriptBridge) shadowOf(webView).getJavascriptInterface(JavascriptBridge.JS_INTERFACE_NAME);
        assertEquals(data.toString(), js.getAvidAdSessionContext());
        // Idling the main looper runs the posted hand-over, which makes the bridge ready.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.isReady());
        manager.detach();
        assertFalse(bridge.isReady());
    }
}
