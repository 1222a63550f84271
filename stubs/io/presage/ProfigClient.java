/*
 * Stand-in for the SDK's client of the remote-config (profig) server.
 */
package io.presage;

import org.json.JSONObject;

public interface ProfigClient {
    Result send(JSONObject payload);
}
