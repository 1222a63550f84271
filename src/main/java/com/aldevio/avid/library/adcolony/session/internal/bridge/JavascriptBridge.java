/*
 * Exposes an object to page JavaScript through addJavascriptInterface. When the page calls
 * getAvidAdSessionContext, it gets the session context as a JSON string. A one-shot callback is
 * also posted so the listener learns that the page asked for it.
 */
package com.aldevio.avid.library.adcolony.session.internal.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.aldevio.avid.library.adcolony.session.internal.AdSessionContext;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class JavascriptBridge
{
    public static final String JS_INTERFACE_NAME;
    private final Handler handler;
    private final AdSessionContext sessionContext;
    private ContextListener listener;
    
    public JavascriptBridge(final AdSessionContext sessionContext) {
        // A Handler built with no Looper uses the creating thread's looper, so posted work runs on
        // that thread.
        this.handler = new Handler();
        this.sessionContext = sessionContext;
    }
    
    public void setListener(final ContextListener listener) {
        this.listener = listener;
    }
    
    @JavascriptInterface
    public String getAvidAdSessionContext() {
        // This method runs on the web view's JavaScript thread. The post moves the listener call
        // to the handler's thread, while the context string is returned to the page straight away.
        this.handler.post(new ContextRunnable());
        return this.sessionContext.getJavascriptContext().toString();
    }
    
    static {
        // JavascriptBridgeManager registers the bridge under the same encoded literal rather than
        // reading this constant.
        JS_INTERFACE_NAME = StringDecoder.decode("MR4GEA==");
    }
    
    class ContextRunnable implements Runnable
    {
        @Override
        public void run() {
            // Fires at most once per setListener. The listener is cleared after the first call, so
            // later page requests do nothing.
            if (JavascriptBridge.this.listener != null) {
                JavascriptBridge.this.listener.onContextRequested();
                JavascriptBridge.this.listener = null;
            }
        }
    }
    
    public interface ContextListener
    {
        void onContextRequested();
    }
}
