/*
 * Stand-in for the ad SDK's ad content: the markup (or its url) and the attachments that go with it.
 */
package com.pelvatix.ads;

import java.util.Map;

public class AdContent {
    public final String content;
    public final Map<String, Object> attachments;

    public AdContent(String content, Map<String, Object> attachments) {
        this.content = content;
        this.attachments = attachments;
    }
}
