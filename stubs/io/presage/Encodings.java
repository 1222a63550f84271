/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.text.Charsets; DEFAULT is UTF-8, Kotlin's default for getBytes.
 */
package io.presage;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class Encodings {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private Encodings() {
    }
}
