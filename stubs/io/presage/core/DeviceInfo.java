/*
 * Stand-in for the SDK's device description; versionName is the OS version that it is given.
 */
package io.presage.core;

public final class DeviceInfo {

    final String versionName;

    public DeviceInfo(String brand, String manufacturer, String model, String version, int api, String language,
            DisplayInfo display, PropertyInfo properties) {
        this.versionName = version;
    }

    public static final class DisplayInfo {

        public DisplayInfo(float density, int minSide, int maxSide) {
        }
    }

    public static final class PropertyInfo {

        public PropertyInfo(String vmVersion, String libraryVersion) {
        }
    }
}
