/*
 * Stand-in for the ad SDK's missing permission helper (io.presage.core's PermissionChecker; io.presage's
 * PermissionHelper and MoelleuxduRevard are the same check): whether the app holds the permission.
 */
package io.presage.core;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
