/*
 * The SDK's shaded copy of the Kotlin runtime under its short name: kotlin.TypeCastException (also named
 * NullCastException by the SDK's files), thrown when a null is cast to a non-null type.
 */
package io.presage;

import kotlin.TypeCastException;

public class bc extends TypeCastException {

    public bc(String message) {
        super(message);
    }
}
