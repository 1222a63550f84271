/*
 * Stand-in for the SDK's job of the next remote-config sync: a(delay) schedules it, a() cancels it.
 */
package io.presage;

public interface SyncJob {
    void a();

    void a(long delay);
}
