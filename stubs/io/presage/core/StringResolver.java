/*
 * Stand-in for the SDK's resolver of its hidden strings (EncodedStrings): like StringDecoder, it hands its argument on
 * unchanged.
 */
package io.presage.core;

public final class StringResolver {

    public static String resolve(String value) {
        return value;
    }
}
