/*
 * The SDK's shaded copy of the Kotlin runtime: the JVM part of kotlin.text.StringsKt that TextKt extends.
 */
package io.presage;

class TextSearchBase {

    // Whether needle matches haystack at offset over length chars.
    public static boolean stringRegionMatches(String needle, String haystack, int offset, int length, boolean ignoreCase) {
        return kotlin.text.StringsKt.regionMatches(needle, 0, haystack, offset, length, ignoreCase);
    }
}
