/*
 * Delivers session events and context to JavaScript in a WebView, buffering events until a view is
 * attached and set up. queueOrPublish evaluates an event script at once or stores it as a
 * PendingEvent. flushPending, reached from start or setWebView, injects the bridge script, the
 * session context and the started marker, replays the queue in arrival order, then notifies the
 * listener. The shared ready flag is reset on every view change, so events sent between a swap and
 * the next flush are queued, not evaluated against a page that is not set up.
 */
package com.aldevio.avid.library.adcolony.session.internal.bridge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.aldevio.avid.library.adcolony.BridgeConfig;
import com.aldevio.avid.library.adcolony.session.internal.AdSessionContext;
import com.aldevio.avid.library.adcolony.util.JsScripts;
import com.aldevio.avid.library.adcolony.views.WebViewRef;

import java.util.ArrayList;

import org.json.JSONObject;

public class WebViewBridge
{
    private final AdSessionContext sessionContext;
    private final ArrayList<PendingEvent> pendingEvents;
    private BridgeListener listener;
    private WebViewRef webView;
    private boolean ready;
    private boolean sessionStarted;
    
    public WebViewBridge(final AdSessionContext sessionContext) {
        this.pendingEvents = new ArrayList<PendingEvent>();
        this.sessionContext = sessionContext;
        this.webView = new WebViewRef(null);
    }
    
    private void publishEvent(final String eventName, final JSONObject payload) {
        String json;
        // A null payload, or one whose text is empty, gives a call with only the event name.
        // Otherwise the JSON text goes into the call. An empty JSONObject gives "{}", which is not
        // empty, so it takes the callScript path.
        if (payload != null) {
            json = payload.toString();
        }
        else {
            json = null;
        }
        String script;
        if (!TextUtils.isEmpty(json)) {
            script = JsScripts.callScript(eventName, json);
        }
        else {
            script = JsScripts.callQuotedScript(eventName);
        }
        this.evaluate(script);
    }
    
    private void flushPending() {
        // Without a view this returns early with ready still false, so events keep queuing.
        if (this.webView.isEmpty()) {
            return;
        }
        // ready is set before the injections so that injectSessionStarted's isReady check passes
        // during this flush. The bridge script goes in first because the later context, marker and
        // event scripts are evaluated after it.
        this.ready = true;
        this.webView.injectJavascript(BridgeConfig.getScript());
        this.injectSessionContext();
        this.injectSessionStarted();
        this.drainPending();
        this.notifyListener();
    }
    
    private void injectSessionStarted() {
        // Needs both flags. If markStarted is called before any flush, it only records the flag
        // and the marker goes out during the next flush; after a flush it is sent at once.
        if (this.isReady() && this.sessionStarted) {
            this.evaluate(JsScripts.emptyScript());
        }
    }
    
    private void injectSessionContext() {
        this.evaluate(JsScripts.wrapPayload(this.sessionContext.getData().toString()));
    }
    
    private void drainPending() {
        // Replays in insertion order, then clears the queue. publishEvent evaluates directly and
        // bypasses queueOrPublish, so nothing is queued again while draining.
        for (final PendingEvent pendingEvent : this.pendingEvents) {
            this.publishEvent(pendingEvent.getEventName(), pendingEvent.getPayload());
        }
        this.pendingEvents.clear();
    }
    
    private void notifyListener() {
        if (this.listener != null) {
            this.listener.onBridgeReady();
        }
    }
    
    public void setWebView(final WebView webView) {
        if (this.webView.getView() == webView) {
            return;
        }
        this.webView.setView(webView);
        // Any change, including to null, clears ready. When BridgeConfig is disabled no flush
        // happens here, so events keep queuing until start is called.
        this.ready = false;
        if (BridgeConfig.isEnabled()) {
            this.flushPending();
        }
    }
    
    public void setListener(final BridgeListener listener) {
        this.listener = listener;
    }
    
    public void evaluate(final String script) {
        this.webView.evaluate(script);
    }
    
    public void injectWrapped(final String content) {
        this.evaluate(JsScripts.wrapScript(content));
    }
    
    public void injectQuoted(final String content) {
        this.evaluate(JsScripts.quotedScript(content));
    }
    
    public boolean isReady() {
        return this.ready;
    }
    
    public void start() {
        // Flushes whether or not BridgeConfig is enabled. With no view it does nothing.
        this.flushPending();
    }
    
    public void markStarted() {
        this.sessionStarted = true;
        this.injectSessionStarted();
    }
    
    public void publishEnd() {
        this.evaluate(JsScripts.emptyScript());
    }
    
    public void detach() {
        this.setWebView(null);
    }
    
    public void queueOrPublish(final String eventName, final JSONObject payload) {
        if (this.isReady()) {
            this.publishEvent(eventName, payload);
        }
        else {
            this.pendingEvents.add(new PendingEvent(1, eventName, payload));
        }
    }
    
    public interface BridgeListener
    {
        void onBridgeReady();
    }
}
