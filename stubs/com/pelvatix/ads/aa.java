/*
 * Stand-in for the ad SDK's waterfall type: its entries and a map describing it.
 */
package com.pelvatix.ads;

import java.util.Map;

public interface aa {
    a[] a();

    Map<String, Object> b();

    /** A waterfall entry: a() resolves it to ad content or to an error. */
    interface a {
        a_2 a();

        Map<String, Object> b();

        /** What resolving an entry gave: the ad content, or the error. */
        class a_2 {
            public final d content;
            public final n error;

            public a_2(n error) {
                this.content = null;
                this.error = error;
            }

            public a_2(d content) {
                this.content = content;
                this.error = null;
            }
        }
    }
}
