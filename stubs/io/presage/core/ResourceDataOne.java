/*
 * Stand-in for one of the SDK's built-in notification images: a plain blue 8x8 PNG placeholder.
 */
package io.presage.core;

import android.util.Base64;

public final class ResourceDataOne {

    public static byte[] getBytes() {
        return Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOQ63iKFTEMLQkAZEJiwYEopnIAAAAASUVORK5CYII=", Base64.DEFAULT);
    }
}
