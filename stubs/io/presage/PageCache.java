/*
 * Stand-in for the SDK's cached local page of an ad's web view client: its HTML.
 */
package io.presage;

public final class PageCache {
    final String html;

    public PageCache(String html) {
        this.html = html;
    }
}
