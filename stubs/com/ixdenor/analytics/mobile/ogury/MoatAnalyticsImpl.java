/*
 * Stand-in for the analytics SDK's instance: whether its logging is on (off; nothing here turns it on).
 */
package com.ixdenor.analytics.mobile.ogury;

final class MoatAnalyticsImpl extends MoatAnalytics {

    boolean loggingEnabled;
}
