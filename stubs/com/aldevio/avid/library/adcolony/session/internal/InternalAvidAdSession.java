/*
 * Stand-in for the verification SDK's ad session: known by its key, active until it ends (this stand-in never holds
 * an end back), and speaking through its bridge: the session counts as started once its bridge is ready, and view
 * states reach the verification script through the bridge.
 */
package com.aldevio.avid.library.adcolony.session.internal;

import com.aldevio.avid.library.adcolony.session.internal.bridge.WebViewBridge;

public class InternalAvidAdSession implements WebViewBridge.BridgeListener {
    private final String sessionContext;
    private final WebViewBridge bridge;
    private boolean active = true;

    public InternalAvidAdSession(String sessionContext, WebViewBridge bridge) {
        this.sessionContext = sessionContext;
        this.bridge = bridge;
        bridge.setListener(this);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEndBlocked() {
        return false;
    }

    public void onEnd() {
        active = false;
    }

    public String getSessionContext() {
        return sessionContext;
    }

    public void sendStateUpdate(String payload, double timestamp) {
        bridge.evaluate(payload);
    }

    public void sendStateSnapshot(String payload, double timestamp) {
        bridge.evaluate(payload);
    }

    @Override
    public void onBridgeReady() {
        bridge.markStarted();
    }
}
