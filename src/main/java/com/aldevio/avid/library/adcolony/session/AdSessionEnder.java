/*
 * Ends an ad session in a fixed order. It checks that this object has not been released, refuses
 * if the session reports its end as blocked, then publishes the end over the bridge and finally
 * tells the session it has ended.
 */
package com.aldevio.avid.library.adcolony.session;

import com.aldevio.avid.library.adcolony.base.AbstractAdSession;
import com.aldevio.avid.library.adcolony.session.internal.InternalAvidAdSession;
import com.aldevio.avid.library.adcolony.session.internal.bridge.WebViewBridge;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class AdSessionEnder extends AbstractAdSession implements SessionEndHandler {
    public AdSessionEnder(InternalAvidAdSession session, WebViewBridge bridge) {
        super(session, bridge);
    }

    @Override
    public void endSession() {
        ensureActive();
        // A blocked session throws before anything is published, so neither the bridge nor the
        // session sees a partial end.
        if (getSession().isEndBlocked()) {
            throw new IllegalStateException(StringDecoder.decode("BAAKVC4GIStUDjRIHBEcIwEAGk85G08VAyINDhAWcBoKFQspRk8kAzUJHBFPNQYcAR01SBYbGnAJHRFPPwYDDU8zCQMYBj4PTwYKMwcdED01CQsNKiYNAQBPPwYMEU82Bx1UGzgNTxAKNg0dBgo0SC4iJhRIDhBPIw0cBwY/BkE="));
        }
        // The bridge is told first and the session second; if publishEnd throws, onEnd is not
        // reached.
        getBridge().publishEnd();
        getSession().onEnd();
    }

}
