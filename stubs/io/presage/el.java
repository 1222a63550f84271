/*
 * The SDK's shaded copy of the Kotlin runtime under its short name: kotlin.text.StringsKt; b is contains.
 */
package io.presage;

public final class el extends TextKt {

    private el() {
    }

    public static boolean b(CharSequence text, CharSequence other) {
        return contains(text, other);
    }
}
