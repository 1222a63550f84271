/*
 * Stand-in for one of the SDK's built-in notification images: a plain red 8x8 PNG placeholder.
 */
package io.presage.core;

import android.util.Base64;

public final class ResourceDataTwo {

    public static byte[] getBytes() {
        return Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mN4ammKFTEMLQkASbdUwT/V0iMAAAAASUVORK5CYII=", Base64.DEFAULT);
    }
}
