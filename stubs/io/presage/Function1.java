/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.jvm.functions.Function1, a function of one argument.
 */
package io.presage;

public interface Function1<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
