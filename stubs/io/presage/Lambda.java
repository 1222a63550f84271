/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.jvm.internal.Lambda, the base of a lambda of the given arity.
 */
package io.presage;

public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {

    public Lambda(int arity) {
        super(arity);
    }
}
