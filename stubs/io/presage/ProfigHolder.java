/*
 * Stand-in for the SDK's holder of the live remote config: update() keeps the config that a sync brought; get(context)
 * answers it, or else the one that the last sync stored; sync(context) syncs it now.
 */
package io.presage;

import android.content.Context;

public final class ProfigHolder {
    public static final ProfigHolder INSTANCE = new ProfigHolder();
    private static Profig config;

    private ProfigHolder() {
    }

    public static void update(Profig newConfig) {
        config = newConfig;
    }

    public static Profig get(Context context) {
        return config != null ? config : ProfigParser.a(ProfigPreferences.Companion.getInstance(context).getToken());
    }

    public static void sync(Context context) {
        ProfigSync.load(ProfigSync.Companion.getInstance(context));
    }
}
