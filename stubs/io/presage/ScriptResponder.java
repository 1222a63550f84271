/*
 * Stand-in for the SDK's answer to an ad's script: a command that failed is logged under the tag PresageBridge.
 */
package io.presage;

import android.util.Log;

public class ScriptResponder {

    public void reportError(String type, String message) {
        Log.w("PresageBridge", "error " + type + " " + message);
    }
}
