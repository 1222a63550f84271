/*
 * Stand-in for the SDK's scheduler of the next remote-config sync.
 */
package io.presage;

import android.content.Context;

public interface SyncScheduler {
    void schedule(Context context, long delay);

    void cancel(Context context);
}
