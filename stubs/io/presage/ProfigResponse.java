/*
 * Stand-in for the SDK's answer of the remote-config server: a new config (Profig), a request to sync again
 * at once (ResyncResponse) or nothing new (UnchangedResponse).
 */
package io.presage;

public interface ProfigResponse {
}
