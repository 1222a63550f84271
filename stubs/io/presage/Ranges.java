/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.ranges.RangesKt.
 */
package io.presage;

import kotlin.ranges.RangesKt;

public final class Ranges {

    private Ranges() {
    }

    public static int coerceAtLeastZero(int value) {
        return RangesKt.coerceAtLeast(value, 0);
    }

    public static int coerceAtMost(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
