/*
 * Stand-in for the ad SDK's waterfall type: its entries and a map describing it.
 */
package com.pelvatix.ads;

import java.util.Map;

public interface Waterfall {
    Entry[] a();

    Map<String, Object> b();

    /** A waterfall entry: a() resolves it to ad content or to an error. */
    interface Entry {
        Result a();

        Map<String, Object> b();

        /** What resolving an entry gave: the ad content, or the error. */
        class Result {
            public final AdContent content;
            public final ErrorInfo error;

            public Result(ErrorInfo error) {
                this.content = null;
                this.error = error;
            }

            public Result(AdContent content) {
                this.content = content;
                this.error = null;
            }
        }
    }
}
