/*
 * Stand-in for the SDK's callback of an ad load (AdLoader): a() when every ad is ready, b() when one failed.
 */
package io.presage;

public interface AdLoadCallback {

    void a();

    void b();
}
