/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.ranges.IntProgression with the step 1 that IntRange uses.
 */
package io.presage;

public class IntProgression extends kotlin.ranges.IntProgression {

    public IntProgression(int first, int last) {
        super(first, last, 1);
    }
}
