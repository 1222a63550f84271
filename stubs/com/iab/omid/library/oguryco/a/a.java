/*
 * Stand-in for the Open Measurement SDK's volume normaliser: a stream volume as a share of its maximum.
 */
package com.iab.omid.library.oguryco.a;

public final class a {

    public float a(int current, int max) {
        return (float) current / max;
    }
}
