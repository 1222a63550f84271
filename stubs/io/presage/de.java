/*
 * The SDK's shaded copy of the Kotlin runtime under its short names: kotlin.jvm.internal.Lambda.
 */
package io.presage;

public abstract class de extends Lambda {

    public de(int arity) {
        super(arity);
    }
}
