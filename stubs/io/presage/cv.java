/*
 * The SDK's shaded copy of the Kotlin runtime under its short names: kotlin.jvm.functions.Function1, whose invoke is
 * named a(argument).
 */
package io.presage;

public interface cv<P, R> extends Function1<P, R> {

    R a(P argument);

    @Override
    default R invoke(P argument) {
        return a(argument);
    }
}
