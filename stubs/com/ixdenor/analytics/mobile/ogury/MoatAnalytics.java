/*
 * Stand-in for the analytics SDK's entry point: its one instance.
 */
package com.ixdenor.analytics.mobile.ogury;

public abstract class MoatAnalytics {

    private static final MoatAnalytics instance = new MoatAnalyticsImpl();

    public static MoatAnalytics getInstance() {
        return instance;
    }
}
