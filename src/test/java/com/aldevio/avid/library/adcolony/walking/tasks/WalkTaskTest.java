/*
 * Runs ChildWalkTask and ParentWalkTask over a registry of two sessions and checks which WebView
 * receives the geometry state script. Both views first get a "before" marker, so a view a task
 * skipped still shows it. walk runs a task on AsyncTask's thread pool, waits for its background
 * result, then idles the main looper so that delivery posted back to the main thread takes place.
 */
package com.aldevio.avid.library.adcolony.walking.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;

import com.aldevio.avid.library.adcolony.registry.SessionRegistry;
import com.aldevio.avid.library.adcolony.session.internal.AdSessionContext;
import com.aldevio.avid.library.adcolony.session.internal.InternalAvidAdSession;
import com.aldevio.avid.library.adcolony.session.internal.bridge.WebViewBridge;
import com.aldevio.avid.library.adcolony.util.GeometryJson;
import com.aldevio.avid.library.adcolony.util.JsScripts;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalkTaskTest {

    private static WebView attach(WebViewBridge bridge) {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        bridge.setWebView(webView);
        // The marker lets a later assert tell whether anything was evaluated after it.
        bridge.evaluate("before");
        return webView;
    }

    private static void walk(AsyncWalkTask task, SessionRegistry registry) throws Exception {
        task.setListener(registry);
        task.executeTask((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR);
        // get() blocks until the background work is done; idling afterwards runs the result
        // handling queued on the main thread.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walksReachTheTargetedSessionsAndAnUnchangedNodeIsSkipped() throws Exception {
        WebViewBridge one = new WebViewBridge(new AdSessionContext(new JSONObject()));
        WebViewBridge two = new WebViewBridge(new AdSessionContext(new JSONObject()));
        WebView first = attach(one);
        WebView second = attach(two);
        SessionRegistry registry = new SessionRegistry(new InternalAvidAdSession("one", one), new InternalAvidAdSession("two", two));
        HashSet<String> targets = new HashSet<>(Collections.singleton("one"));
        JSONObject node = GeometryJson.buildRect(0, 0, 320, 50);
        // Every task below gets the same rect and id, so each result can be compared with this one
        // expected state script.
        String state = JsScripts.wrapScript(GeometryJson.buildNode(node, 7).toString());

        walk(new ChildWalkTask(registry, registry, targets, node, 7), registry);
        assertEquals(state, shadowOf(first).getLastEvaluatedJavascript());
        // Only session "one" is in the target set, so the second view keeps its marker.
        assertEquals("before", shadowOf(second).getLastEvaluatedJavascript());

        // The marker is reset so that a skipped delivery stays visible.
        one.evaluate("before");
        ChildWalkTask unchanged = new ChildWalkTask(registry, registry, targets, node, 7);
        walk(unchanged, registry);
        // A child walk over the same node as the last walk returns null and sends nothing.
        assertNull(unchanged.get());
        assertEquals("before", shadowOf(first).getLastEvaluatedJavascript());

        walk(new ParentWalkTask(registry, registry, targets, node, 7), registry);
        // A parent walk sends the state again even though the node is unchanged, and it still
        // reaches only the targeted session.
        assertEquals(state, shadowOf(first).getLastEvaluatedJavascript());
        assertEquals("before", shadowOf(second).getLastEvaluatedJavascript());
    }
}
