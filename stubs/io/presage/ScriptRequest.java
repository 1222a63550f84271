/*
 * Stand-in for the SDK's request that a message of an ad's script may come with (the messages here come without).
 */
package io.presage;

public interface ScriptRequest {
}
