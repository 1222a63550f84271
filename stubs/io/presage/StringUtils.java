/*
 * The SDK's shaded copy of the Kotlin runtime: the kotlin.text.StringsKt facade over TextKt and TextSearchBase.
 */
package io.presage;

public final class StringUtils extends TextKt {

    private StringUtils() {
    }
}
