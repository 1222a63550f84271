/*
 * Stand-in for the ad SDK's registered partner (plug-in) details: its id and what it reports of itself.
 */
package com.pelvatix.ads;

public interface PartnerDetails {
    String b();

    Object c();

    Object d();

    Object e();

    Object f();

    Object g();

    Object h();
}
