/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.Unit, the value of a function that returns nothing.
 */
package io.presage;

public final class Unit {
    /**
     * This holds kotlin.Unit itself, so unlike kotlin.Unit this class never has an instance of its
     * own.
     */
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
