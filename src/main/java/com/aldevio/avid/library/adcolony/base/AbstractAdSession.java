package com.aldevio.avid.library.adcolony.base;

import com.aldevio.avid.library.adcolony.session.internal.InternalAvidAdSession;
import com.aldevio.avid.library.adcolony.session.internal.bridge.WebViewBridge;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public abstract class AbstractAdSession {
    private InternalAvidAdSession session;
    private WebViewBridge sessionContext;

    public AbstractAdSession(InternalAvidAdSession session, WebViewBridge sessionContext) {
        this.session = session;
        this.sessionContext = sessionContext;
    }

    public void release() {
        session = null;
        sessionContext = null;
    }

    protected InternalAvidAdSession getSession() {
        return session;
    }

    protected WebViewBridge getSessionContext() {
        return sessionContext;
    }

    // Throws once the session has been released.
    protected void ensureActive() {
        if (session == null) {
            throw new IllegalStateException(StringDecoder.decode("BAAKVC4GIStUDjRIHBEcIwEAGk85G08RATQNC1pPAAQKFRw1SAoaHCUaClQWPx1PFR01SAEbG3AaChcAIgwGGghwDRkRASQbTxUJJA0dVBs4DU8HCiMbBhsBcAAOB081BgsRC34="));
        }
    }

}
