/*
 * Stand-in for the SDK's digest base (StringDigestA, StringDigestB).
 */
package io.presage.core;

public abstract class HashDigester {

    protected abstract String digest(byte[] value);
}
