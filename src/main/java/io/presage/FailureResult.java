/*
 * Holds the Throwable of a failed Result, with equality and hashing based on that throwable, so
 * two failures with equal causes compare equal.
 */
package io.presage;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class FailureResult extends Result {
    private final Throwable cause;

    public FailureResult(Throwable cause) {
        super((byte) 0);
        this.cause = cause;
    }

    public final Throwable getCause() {
        return cause;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only another FailureResult can be equal; its cause is compared through
            // Checks.areEqual rather than by identity.
            if ((obj instanceof FailureResult) && Checks.areEqual(this.cause, ((FailureResult) obj).cause)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        // A null cause hashes to 0.
        return th != null ? th.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        sb.append(this.cause);
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }
}
