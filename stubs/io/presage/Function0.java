/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.jvm.functions.Function0, a function of no argument.
 */
package io.presage;

public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
