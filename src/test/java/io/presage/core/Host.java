/*
 * Wraps the test application in a context that answers system-service lookups the platform leaves
 * unanswered with the listed real services, taken in turn.
 */
package io.presage.core;

import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

/** The host's side for these tests: answers to the service names that the code hides. */
public final class Host {

    /** A context, its own application context, answering each service name that the host lacks with the next of names. */
    public static Context context(final String... names) {
        // getApplicationContext returns the wrapper itself, so code that switches to the
        // application context still gets the fallback lookups.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            // One counter is shared by all unanswered lookups on this context. With (KEYGUARD,
            // POWER), the first miss gets the keyguard service, the second the power service, and
            // the third the keyguard service again.
            private int next;

            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Object getSystemService(String name) {
                // Names the platform already answers are returned directly and do not move the
                // counter.
                Object service = super.getSystemService(name);
                // With no names given, an unanswered lookup throws ArithmeticException, because of
                // the modulo by zero.
                return service != null ? service : super.getSystemService(names[next++ % names.length]);
            }
        };
    }
}
