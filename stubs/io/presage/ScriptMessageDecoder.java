/*
 * Stand-in for the SDK's decoding of a message of an ad's script: URL decoding.
 */
package io.presage;

import android.net.Uri;

public final class ScriptMessageDecoder {

    private ScriptMessageDecoder() {
    }

    public static String decode(String message) {
        return Uri.decode(message);
    }
}
