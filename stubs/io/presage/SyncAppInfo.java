/*
 * Stand-in for the SDK's app info of a sync request: the app's package and version.
 */
package io.presage;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;

public final class SyncAppInfo {
    private final Context context;

    public SyncAppInfo(Context context) {
        this.context = context;
    }

    void addTo(Map<String, Object> info) {
        info.put("package", context.getPackageName());
        try {
            info.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            info.put("version", null);
        }
    }
}
