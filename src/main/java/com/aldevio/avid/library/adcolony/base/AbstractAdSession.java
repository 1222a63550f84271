/*
 * Keeps a session and a bridge for subclasses behind protected getters until release drops both
 * references. After release both getters return null, so ensureActive is the check that turns
 * later use into an IllegalStateException instead of a failure deep inside a subclass.
 */
package com.aldevio.avid.library.adcolony.base;

import com.aldevio.avid.library.adcolony.session.internal.InternalAvidAdSession;
import com.aldevio.avid.library.adcolony.session.internal.bridge.WebViewBridge;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public abstract class AbstractAdSession {
    private InternalAvidAdSession session;
    private WebViewBridge bridge;

    public AbstractAdSession(InternalAvidAdSession session, WebViewBridge bridge) {
        this.session = session;
        this.bridge = bridge;
    }

    /**
     * There is no setter, so a released object cannot be revived and every later ensureActive call
     * throws.
     */
    public void release() {
        session = null;
        bridge = null;
    }

    protected InternalAvidAdSession getSession() {
        return session;
    }

    protected WebViewBridge getBridge() {
        return bridge;
    }

    // Throws once the session has been released.
    protected void ensureActive() {
        // Checking only the session is enough after release, because release clears both fields
        // together.
        if (session == null) {
            throw new IllegalStateException(StringDecoder.decode("BAAKVC4GIStUDjRIHBEcIwEAGk85G08RATQNC1pPAAQKFRw1SAoaHCUaClQWPx1PFR01SAEbG3AaChcAIgwGGghwDRkRASQbTxUJJA0dVBs4DU8HCiMbBhsBcAAOB081BgsRC34="));
        }
    }

}
