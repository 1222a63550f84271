/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.collections.ArraysKt.single(char[]).
 */
package io.presage;

import kotlin.collections.ArraysKt;

public final class CharArrays {

    private CharArrays() {
    }

    public static char single(char[] chars) {
        return ArraysKt.single(chars);
    }
}
