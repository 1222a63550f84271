/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.jvm.internal.Intrinsics (also named NullChecks, Objects and dd
 * by the SDK's files: their callers are pointed here).
 */
package io.presage;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {

    private Checks() {
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwNpe() {
        Intrinsics.throwNpe();
    }
}
