/*
 * Stand-in for the SDK's callback of an ad load (b): a() when every ad is ready, b() when one failed.
 */
package io.presage;

public interface c {

    void a();

    void b();
}
