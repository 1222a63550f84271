package io.presage.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** The host's side for these tests: answers to the service names that the code hides, and waiting for runners. */
public final class Host {

    /** A context, its own application context, answering each service name that the host lacks with the next of names. */
    public static Context context(final String... names) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            private int next;

            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Object getSystemService(String name) {
                Object service = super.getSystemService(name);
                return service != null ? service : super.getSystemService(names[next++ % names.length]);
            }
        };
    }

    /** Runs the main looper until done, for ten seconds at the most. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
