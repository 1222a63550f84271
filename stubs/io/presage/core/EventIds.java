/*
 * Stand-in for the SDK's event id and name that DeviceParams sends: both hidden in the SDK.
 */
package io.presage.core;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public final class EventIds {

    public static String getId() {
        return StringDecoder.decode("");
    }

    public static String getName() {
        return StringDecoder.decode("");
    }
}
