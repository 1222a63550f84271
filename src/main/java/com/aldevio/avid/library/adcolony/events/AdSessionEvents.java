/*
 * Turns ad lifecycle calls into named events and hands them to the session's WebViewBridge. These
 * calls cover load, start, impression, quartiles, click, skip, pause, resume, expand, collapse,
 * volume and finish. Every public event method goes through sendEvent, which calls the base
 * class's ensureActive and then requires the wrapped InternalAvidAdSession to report isActive
 * before the event reaches the bridge. The bridge then either publishes the event at once or
 * queues it until a web view is ready, so events reported early are kept in order rather than
 * dropped.
 */
package com.aldevio.avid.library.adcolony.events;

import com.aldevio.avid.library.adcolony.base.AbstractAdSession;
import com.aldevio.avid.library.adcolony.session.internal.InternalAvidAdSession;
import com.aldevio.avid.library.adcolony.session.internal.bridge.WebViewBridge;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSessionEvents extends AbstractAdSession implements SessionEvents
{
    /**
     * Each event constant is passed as the event name to queueOrPublish, and the bridge hands it
     * on to JsScripts when it builds the call script.
     */
    public static final String EVENT_SESSION_START = StringDecoder.decode("");
    public static final String EVENT_SESSION_FINISH = StringDecoder.decode("");
    public static final String EVENT_AD_LOADED = StringDecoder.decode("");
    public static final String EVENT_RESUME = StringDecoder.decode("");
    public static final String EVENT_IMPRESSION = StringDecoder.decode("");
    public static final String EVENT_PAUSE = StringDecoder.decode("");
    public static final String EVENT_SKIP = StringDecoder.decode("");
    public static final String EVENT_CLICK = StringDecoder.decode("");
    public static final String EVENT_COMPLETE = StringDecoder.decode("");
    public static final String EVENT_FIRST_QUARTILE = StringDecoder.decode("");
    public static final String EVENT_MIDPOINT = StringDecoder.decode("");
    public static final String EVENT_THIRD_QUARTILE = StringDecoder.decode("");
    public static final String EVENT_RESERVED_1 = StringDecoder.decode("");
    public static final String EVENT_RESERVED_2 = StringDecoder.decode("");
    public static final String EVENT_RESERVED_3 = StringDecoder.decode("");
    public static final String EVENT_EXPAND = StringDecoder.decode("");
    public static final String EVENT_COLLAPSE = StringDecoder.decode("");
    public static final String EVENT_VOLUME_CHANGE = StringDecoder.decode("");
    public static final String EVENT_RESERVED_4 = StringDecoder.decode("");
    public static final String EVENT_RESERVED_5 = StringDecoder.decode("");
    public static final String EVENT_RESERVED_6 = StringDecoder.decode("");
    public static final String EVENT_RESERVED_7 = StringDecoder.decode("");
    /**
     * KEY_VOLUME is not an event name: it is the JSON key under which setVolume stores its value.
     */
    public static final String KEY_VOLUME = StringDecoder.decode("");
    public static final String EVENT_RESERVED_8 = StringDecoder.decode("");
    public static final String EVENT_RESERVED_9 = StringDecoder.decode("");
    public static final String EVENT_RESERVED_10 = StringDecoder.decode("");
    
    public AdSessionEvents(final InternalAvidAdSession internalAvidAdSession, final WebViewBridge webViewBridge) {
        super(internalAvidAdSession, webViewBridge);
    }
    
    /**
     * Shared path for every event. The two checks run in order and can stop the event before it is
     * queued or published. A null payload marks an event that carries no data.
     */
    private void sendEvent(final String eventName, final JSONObject payload) {
        this.ensureActive();
        this.assertSessionActive();
        this.getBridge().queueOrPublish(eventName, payload);
    }
    
    /**
     * Throws IllegalStateException when the session is not active, so nothing reaches the bridge,
     * not even a queued entry.
     */
    private void assertSessionActive() {
        if (!this.getSession().isActive()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }
    
    @Override
    public void setVolume(final Integer value) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so setVolume(null) sends an empty
            // object. Its text "{}" is not empty, so the bridge still builds the call script that
            // takes a payload.
            jsonObject.put(AdSessionEvents.KEY_VOLUME, value);
        }
        catch (JSONException ex) {
            // A failed put is only printed. The event is still sent with whatever the object
            // holds.
            ex.printStackTrace();
        }
        this.sendEvent(AdSessionEvents.EVENT_VOLUME_CHANGE, jsonObject);
    }
    
    @Override
    public void sessionStart() {
        // Passing null makes the bridge build the script with callQuotedScript instead of
        // callScript. The same holds for every other no-payload event below.
        this.sendEvent(AdSessionEvents.EVENT_SESSION_START, null);
    }
    
    @Override
    public void sessionFinish() {
        this.sendEvent(AdSessionEvents.EVENT_SESSION_FINISH, null);
    }
    
    @Override
    public void impression() {
        this.sendEvent(AdSessionEvents.EVENT_IMPRESSION, null);
    }
    
    @Override
    public void adLoaded() {
        this.sendEvent(AdSessionEvents.EVENT_AD_LOADED, null);
    }
    
    @Override
    public void pause() {
        this.sendEvent(AdSessionEvents.EVENT_PAUSE, null);
    }
    
    @Override
    public void resume() {
        this.sendEvent(AdSessionEvents.EVENT_RESUME, null);
    }
    
    @Override
    public void skip() {
        this.sendEvent(AdSessionEvents.EVENT_SKIP, null);
    }
    
    @Override
    public void click() {
        this.sendEvent(AdSessionEvents.EVENT_CLICK, null);
    }
    
    @Override
    public void complete() {
        this.sendEvent(AdSessionEvents.EVENT_COMPLETE, null);
    }
    
    @Override
    public void firstQuartile() {
        this.sendEvent(AdSessionEvents.EVENT_FIRST_QUARTILE, null);
    }
    
    @Override
    public void midpoint() {
        this.sendEvent(AdSessionEvents.EVENT_MIDPOINT, null);
    }
    
    @Override
    public void thirdQuartile() {
        this.sendEvent(AdSessionEvents.EVENT_THIRD_QUARTILE, null);
    }
    
    @Override
    public void expand() {
        this.sendEvent(AdSessionEvents.EVENT_EXPAND, null);
    }
    
    @Override
    public void collapse() {
        this.sendEvent(AdSessionEvents.EVENT_COLLAPSE, null);
    }
}
