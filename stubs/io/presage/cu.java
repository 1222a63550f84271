/*
 * The SDK's shaded copy of the Kotlin runtime under its short names: kotlin.jvm.functions.Function0, whose invoke is
 * named a_().
 */
package io.presage;

public interface cu<R> extends Function0<R> {

    R a_();

    @Override
    default R invoke() {
        return a_();
    }
}
