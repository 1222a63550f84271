/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.text.CharsKt.equals(char, char, ignoreCase).
 */
package io.presage;

import kotlin.text.CharsKt;

public final class CharComparison {

    private CharComparison() {
    }

    public static boolean charsEqual(char first, char second, boolean ignoreCase) {
        return CharsKt.equals(first, second, ignoreCase);
    }
}
