/*
 * Stand-in for the ad SDK's endpoint constants: the ad service's addresses are not known here, so they start empty;
 * set them to point the request tasks at a server.
 */
package com.smaato.soma.bannerutilities.constant;

public class AdConstants {
    public static String JSON_POST_URL = "";
    public static String POST_REQUEST_URL = "";
}
