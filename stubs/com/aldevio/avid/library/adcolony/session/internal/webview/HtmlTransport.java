/*
 * Stand-in for the verification SDK's script transport interface.
 */
package com.aldevio.avid.library.adcolony.session.internal.webview;

public interface HtmlTransport {
    void send(String script);
}
